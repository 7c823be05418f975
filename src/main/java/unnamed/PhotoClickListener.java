/*
 * Opens the photo viewer for the tapped photo of one news item: position picks the item and
 * itemPosition picks the photo. The item's File list must be an ArrayList for the cast to succeed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class PhotoClickListener implements AdapterView.OnItemClickListener {
    final TrendsNewsAdapter adapter;

	private final int position;

	 PhotoClickListener(TrendsNewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
    	TrendsNewsAdapter.accessOpenPhotoViewer(adapter, itemPosition, (ArrayList<String>) adapter.newsList.get(position).File);
    }
    }
