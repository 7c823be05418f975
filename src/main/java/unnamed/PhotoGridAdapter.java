/*
 * Shows a post's image URLs in a grid through ImageLoader. A lone image is sized from dimensions
 * embedded in its URL, while two or more images use square cells.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoGridAdapter extends BaseAdapter {
	private Context context;
	private List<String> images = new ArrayList<String>();

	public PhotoGridAdapter(Context context, List<String> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, and convertView is never reused.
		View v = View.inflate(context, R.layout.gridview_image_item, null);
		ImageView singleImageView = (ImageView) v.findViewById(R.id.imageleft);
		SquareImageView multilImageView = (SquareImageView) v.findViewById(R.id.imageright);
		if (images.size() == 1) {
			int width = 0;
			int height = 0;
			int finalWidth = 0;
			int finalHeight = 0;
			singleImageView.setVisibility(View.VISIBLE);
			multilImageView.setVisibility(View.GONE);
			ViewGroup.LayoutParams singleParams = singleImageView.getLayoutParams();
			// The width is the text after "width=" up to the first "&", and the height is the
			// value after the "=" in the next "&" segment; a tail such as width=640&x=480 gives
			// 640 and 480. A URL without "width=", or with a non-numeric value, throws here.
			String frontPart = images.get(position).split("width=")[1];
			//根据这个frontPart取得宽、高
			width = Integer.parseInt(frontPart.split("&")[0]);
			height = Integer.parseInt(frontPart.split("&")[1].split("=")[1]);
			// Whichever side is shorter is pinned to 173 dp and the other side wraps: a landscape
			// or square image gets a fixed height, a portrait image a fixed width.
			if (width >= height) {
				singleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				finalHeight = DensityUtil.dpToPx(context, 173.0F);
				singleParams.height = finalHeight;
			}
			else if (width < height) {
				singleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				finalWidth = DensityUtil.dpToPx(context, 173.0F);
				singleParams.width = finalWidth;
			}
			ImageLoader.getInstance().displayImage(images.get(position), singleImageView, ImageLoaderConfig.buildPhotoOptions());
		}
		else {
			// With two or more images, every cell shows the square view and hides the single-image
			// view.
			multilImageView.setVisibility(View.VISIBLE);
			singleImageView.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(images.get(position), multilImageView, ImageLoaderConfig.buildPhotoOptions());
		}
		return v;
	}
}
