/*
 * Shows a grid of picked images, capped at nine, that ends with an add-button cell while fewer
 * than nine are picked. Each cell is forced to an itemSize square and filled by ThumbnailLoader.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalriro.sotx.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerAdapter extends BaseAdapter {

	private int itemSize;
	private Context context;
	private List<ImageItem> items = new ArrayList<>();

	public PhotoPickerAdapter(Context context, List<ImageItem> items, int itemSize) {
		this.context = context;
		this.items = items;
		this.itemSize = itemSize;
	}

	/**
	 * 是否"加号"按钮
	 */
	private boolean isAddButton(int position) {
		// The add cell sits just past the last item: index 0 when the list is null, index 3 when
		// three items are picked.
		return position == (items == null ? 0 : items.size());
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 1;
		}
		else {
			// Nine items fill the grid with no add cell; otherwise one extra cell is counted, so
			// four items give five cells.
			return items.size() == 9 ? 9 : items.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		if (items != null && items.size() == 9) {
			return items.get(position);
		}
		else {
			// Returns null for the add cell and for any position past the list.
			return items != null && position < items.size() ? items.get(position) : null;
		}
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, and its image is sized to itemSize before any
		// content is set.
		View v = View.inflate(context, R.layout.photo_picker_item, null);
		ImageView gridImageView = (ImageView) v.findViewById(R.id.grid_photo_image);
		ViewGroup.LayoutParams params = gridImageView.getLayoutParams();
		params.width = itemSize;
		params.height = itemSize;
		Logger.debug("小林--getView", "gridviewWidth=" + itemSize);
		if (isAddButton(position)) { //加载图片
			gridImageView.setImageResource(R.drawable.u1);
		}
		else {
			ImageItem item = items.get(position);
			ThumbnailLoader.getInstance(context).displayThumbnail(gridImageView, item.imageId, item.imagePath, "1");
		}

		return v;
	}
}
