/*
 * Feeds a list view with the titles of cached videos. It reads CachedActivity.getCachedVideos on
 * every call, so the count and rows follow whatever that list holds when the view asks.
 * CachedItemClickListener relies on the same positions.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.video.CachedActivity;

/**
 * 已经缓存的视频列表
 *
 */
public class CachedVideoAdapter extends BaseAdapter {
	final CachedActivity activity;
	LayoutInflater inflater;

	public CachedVideoAdapter(CachedActivity activity, Context context) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return CachedActivity.getCachedVideos(activity).size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the title string, not the DownloadInfo.
		return CachedActivity.getCachedVideos(activity).get(position).title;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated each time and convertView is discarded, which the ViewHolder
		// lint suppression allows.
		convertView = inflater.inflate(R.layout.item_cached, null);
		TextView text = (TextView) convertView.findViewById(R.id.cache_title);
		text.setText(CachedActivity.getCachedVideos(activity).get(position).title);
		return convertView;
	}

}
