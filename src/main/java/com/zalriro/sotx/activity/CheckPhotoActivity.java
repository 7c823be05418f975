/*
 * Full-screen photo viewer. The URL list and start index come from the intent extras "urllist" and
 * "position", and a PhotoPagerAdapter built on this activity pages through the photos in a
 * HackyViewPager. A TextView shows the one-based page as "n/total", and page changes go to
 * PhotoPageChangeListener. The static accessors expose the indicator and the current image to code
 * outside the class.
 */
package com.zalriro.sotx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.view.HackyViewPager;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.PhotoLoader;
import unnamed.PhotoPageChangeListener;
import unnamed.PhotoPagerAdapter;

/**
 * 查看图片Activity
 * 
 */
public class CheckPhotoActivity extends Activity {
	private HackyViewPager viewPager;
	private ImageView currentImage;
	private TextView pageIndicator;
	/**
	 * Public and never assigned in this class.
	 */
	public PhotoLoader imageLoader;
	public ArrayList<String> urlList = new ArrayList<String>();

	public static ImageView getCurrentImage(CheckPhotoActivity activity) {
		return activity.currentImage;
	}

	public static void setCurrentImage(CheckPhotoActivity activity, ImageView currentImage) {
		activity.currentImage = currentImage;
	}

	public static TextView getPageIndicator(CheckPhotoActivity activity) {
		return activity.pageIndicator;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_photo);
		Intent intent = getIntent();
		// The initial empty list is cleared and then replaced by the list from the intent, so
		// urlList is exactly what the caller sent.
		urlList.clear();
		urlList  = intent.getStringArrayListExtra("urllist");
		LogUtils.i("=====================" + urlList.size());
		for (String string : urlList) {
			LogUtils.i("=====================" + string);
		}
		// Defaults to the first photo when the extra is missing.
		int startPosition = intent.getIntExtra("position", 0);
		LogUtils.i("=====================" + startPosition);
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(this);
		pageIndicator = (TextView) findViewById(R.id.tv_index);
		// A single image always shows "1/1". Otherwise the indicator is one-based, e.g. startPosition=2 of 5
		// shows "3/5".
		if (urlList.size() == 1) {
			pageIndicator.setText("1/"+ urlList.size());
		}else{
			pageIndicator.setText((startPosition + 1) + "/"+ urlList.size());
		}
		viewPager = (HackyViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		// The adapter and page-change listener are attached first, so the listener is in place
		// before the pager moves to the start index with smooth scrolling.
		viewPager.setCurrentItem(startPosition, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
