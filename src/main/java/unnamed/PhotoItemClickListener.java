/*
 * Opens the photo viewer on the tapped image, passing the full image list of the post at the row
 * position fixed when the listener was made.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final TrendAdapter adapter;

	private final int position;

	PhotoItemClickListener(TrendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos is the tapped cell within the grid and becomes the viewer's starting index, while
		// position selects the post.
		adapter.openPhotoViewer(pos, (ArrayList<String>) adapter.items.get(position).File);
	}
}
