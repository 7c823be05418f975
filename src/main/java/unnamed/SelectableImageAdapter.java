/*
 * Shows a grid of local images for selection, each with a thumbnail and a check mark that appears
 * only for selected items. Cells are recycled through an ImageViewHolder kept as the tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalriro.sotx.R;

import java.util.List;

public class SelectableImageAdapter extends BaseAdapter {
	private Context context;
	private List<ImageItem> items;

	public SelectableImageAdapter(Context context, List<ImageItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid, and getItem and getView are then never asked for a
		// position.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		View v = null;
		if (convertView == null) {
			v = View.inflate(context, R.layout.local_image_item, null);
			holder = new ImageViewHolder();
			holder.image = (ImageView) v.findViewById(R.id.grid_photo_image);
			holder.checkMark = (ImageView) v.findViewById(R.id.local_image_check_mark);
			v.setTag(holder);
		}
		else {
			v = convertView;
			holder = (ImageViewHolder) v.getTag();
		}
		ImageItem item = items.get(position);
		ThumbnailLoader.getInstance(context).displayThumbnail(holder.image, item.imageId, item.imagePath, "0");//加载缩略图
		// The check-mark background is set again on every bind, whether the cell is new or
		// recycled.
		holder.checkMark.setBackgroundResource(R.drawable.check_mark);

		// Both the selected state and the visibility are set in each branch, so a recycled cell
		// never keeps the previous item's check mark.
		if (item.isSelected) {
			holder.checkMark.setSelected(true);
			holder.checkMark.setVisibility(View.VISIBLE);
		}
		else {
			holder.checkMark.setSelected(false);
			holder.checkMark.setVisibility(View.GONE);
		}
		return v;
	}
}
