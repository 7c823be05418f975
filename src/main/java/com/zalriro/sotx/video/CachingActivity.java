/*
 * Uses the same list screen as CachedActivity. The unfinished downloads live in cachingList, and
 * the adapter and CachingHandler, both built with this activity, reach that list, the
 * DownloadManager and the adapter through the static accessors. refreshCachingList swaps in a new
 * list from the manager but does not redraw; onResume follows it with notifyDataSetChanged.
 */
package com.zalriro.sotx.video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zalriro.sotx.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;

import java.util.List;

import unnamed.CachingAdapter;
import unnamed.CachingHandler;

/**
 * 正在缓存的视频列表：暂停/继续、删除，点击后经 CachingHandler 刷新。
 */
public class CachingActivity extends Activity {

	private DownloadManager downloadManager;
	private List<DownloadInfo> cachingList;
	private CachingAdapter adapter;
	private CachingHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = CachedActivity.showCacheList(this, R.string.caching_title);
		downloadManager = DownloadManager.getInstance();
		cachingList = downloadManager.getDownloadingData();
		// The handler is built before the adapter because the adapter takes it.
		handler = new CachingHandler(this);
		adapter = new CachingAdapter(this, this, handler);
		list.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is refreshed before notifying, so the redraw uses the manager's current
		// downloads.
		refreshCachingList(this);
		adapter.notifyDataSetChanged();
	}

	public static List<DownloadInfo> getCachingList(CachingActivity activity) {
		return activity.cachingList;
	}

	public static DownloadManager getDownloadManager(CachingActivity activity) {
		return activity.downloadManager;
	}

	public static void refreshCachingList(CachingActivity activity) {
		activity.cachingList = activity.downloadManager.getDownloadingData();
	}

	public static BaseAdapter getCachingAdapter(CachingActivity activity) {
		return activity.adapter;
	}
}
