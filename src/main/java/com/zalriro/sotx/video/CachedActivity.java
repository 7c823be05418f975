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
		setContentView(R.layout.cache_activity_vedio);
		((TextView) findViewById(R.id.cache_list_title)).setText(R.string.cached_title);
		findViewById(R.id.cache_list_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cachedVideos = DownloadManager.getInstance().getDownloadedData();
		adapter = new CachedVideoAdapter(this, this);
		ListView list = (ListView) findViewById(R.id.cache_list);
		list.setEmptyView(findViewById(R.id.cache_list_empty));
		list.setAdapter(adapter);
		list.setOnItemClickListener(new CachedItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		cachedVideos = DownloadManager.getInstance().getDownloadedData();
		adapter.notifyDataSetChanged();
	}

	public static List<DownloadInfo> getCachedVideos(CachedActivity activity) {
		return activity.cachedVideos;
	}
}
