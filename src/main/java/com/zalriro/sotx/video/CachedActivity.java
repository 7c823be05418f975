/*
 * onCreate builds the shared cache-list screen and reads the downloaded entries from the Youku
 * DownloadManager. It then attaches an adapter and a click listener that both receive this
 * activity and reach the list through getCachedVideos. onResume reads the list again and notifies
 * the adapter, so entries finished or removed while away show on return.
 */
package com.zalriro.sotx.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;

import java.util.List;

import unnamed.CachedItemClickListener;
import unnamed.CachedVideoAdapter;

/**
 * 已缓存的视频列表，点击本地播放。
 */
public class CachedActivity extends Activity {

	private List<DownloadInfo> cachedVideos;
	private CachedVideoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = showCacheList(this, R.string.cached_title);
		cachedVideos = DownloadManager.getInstance().getDownloadedData();
		adapter = new CachedVideoAdapter(this, this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new CachedItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The field is replaced with a new list rather than changed in place, so the adapter sees
		// it only by reading getCachedVideos again.
		cachedVideos = DownloadManager.getInstance().getDownloadedData();
		adapter.notifyDataSetChanged();
	}

	/** Shows the cache list screen (also CachingActivity's) under the given title; back closes it. */
	static ListView showCacheList(final Activity activity, int title) {
		// setContentView must run first, because the lookups below search this layout.
		activity.setContentView(R.layout.cache_activity_vedio);
		((TextView) activity.findViewById(R.id.cache_list_title)).setText(title);
		activity.findViewById(R.id.cache_list_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		ListView list = (ListView) activity.findViewById(R.id.cache_list);
		// The empty view replaces the list whenever the adapter has no rows.
		list.setEmptyView(activity.findViewById(R.id.cache_list_empty));
		return list;
	}

	public static List<DownloadInfo> getCachedVideos(CachedActivity activity) {
		return activity.cachedVideos;
	}
}
