/*
 * Shows the bitmap handed to start() and lets the user share the image file at
 * StoragePaths.shareImagePath, either to one of three platforms through OnekeyShare or as an
 * in-app post. The bitmap is only displayed; every share path uses the file, so that file must
 * already hold the image. The in-app option puts a single item into sessionList and opens
 * PostActivity in a way that keeps that item. Every option finishes this screen.
 */
package com.zalriro.sotx.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseActivity;
import com.zalriro.sotx.view.NavigateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageItem;
import unnamed.StoragePaths;

/**
 * 分享页面
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

	/** 待分享的图片 */
	private ImageView imageView;

	/** 待分享的Bitmap */
	private static Bitmap shareBitmap;

	@Override
	protected void initView() {
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.activity_share);
		this.initViews();

	}

	@Override
	protected void loadData() {
		// Shows whatever start() last stored, which is null if start() was never called in this
		// process.
		imageView.setImageBitmap(shareBitmap);
	}

	/** 初始化View */
	private void initViews() {

		NavigateView navigateView = (NavigateView) this
				.findViewById(R.id.nv_setting);
		navigateView.setRightHideBtn(true);
		navigateView.setTitle("分享");
		// Only the left button stays visible, so the right one can't be tapped.
		navigateView.setLeftHideBtn(false);

		imageView = (ImageView) findViewById(R.id.iv_share_image);
		TextView wechatTextView = (TextView) this
				.findViewById(R.id.tv_share_wechat);
		TextView weixinTextView = (TextView) this
				.findViewById(R.id.tv_share_weixin);
		TextView qqTextView = (TextView) this.findViewById(R.id.tv_share_qq);
		TextView dynamicTextView = (TextView) this
				.findViewById(R.id.tv_share_dynamic);

		wechatTextView.setOnClickListener(this);
		weixinTextView.setOnClickListener(this);
		qqTextView.setOnClickListener(this);
		dynamicTextView.setOnClickListener(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Once recycled, the bitmap given to start() can no longer be drawn by anyone still
		// holding it.
		// Only a finishing screen recycles it: a configuration change destroys this instance while
		// the new one shows the same bitmap, and a screen restored in a new process has none.
		if (isFinishing() && shareBitmap != null) {
			shareBitmap.recycle();
		}
	}

	/**
	 * 带标题分享
	 */
	private void shareWithTitle(String platform) {
		// Differs from shareWithoutTitle only by setting an empty title.
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 标题的话没有
		oks.setTitle("");
		
		// The file at this path is shared, not shareBitmap.
		oks.setImagePath(StoragePaths.shareImagePath);
		oks.setDialogMode();
		oks.setPlatform(platform);
		// Showing with the application context keeps the share dialog independent of this
		// activity, which finishes on the next line.
		oks.show(app.getApplicationContext());
		finish();
	}

	/**
	 * 不带标题分享
	 */
	private void shareWithoutTitle(String platform) {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setImagePath(StoragePaths.shareImagePath);
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(app.getApplicationContext());
		finish();
	}

	public static void start(Context context, Bitmap bitmap) {
		// Stored before the activity starts so that loadData can find it; each call replaces the
		// previous bitmap.
		shareBitmap = bitmap;
		context.startActivity(new Intent(context, ShareActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 微信好友
		case R.id.tv_share_wechat: {
			// The first and third share options use shareWithTitle; the QQ option does not.
			shareWithTitle(Wechat.NAME);
			break;
		}
		// QQ
		case R.id.tv_share_qq: {
			shareWithoutTitle(QQ.NAME);
			break;
		}
		// 微信朋友圈
		case R.id.tv_share_weixin: {
			shareWithTitle(WechatMoments.NAME);
			break;
		}
		// 球友动态
		case R.id.tv_share_dynamic: {

			List<ImageItem> imageList = new ArrayList<ImageItem>();
			ImageItem item = new ImageItem();
			item.setThumbnailPath(StoragePaths.shareImagePath);
			item.setSourcePath(StoragePaths.shareImagePath);
			imageList.add(item);
			// sessionList is replaced with exactly one item, whose thumbnail and source are the
			// same file.
			MyApplication.getInstance().sessionList.clear();
			MyApplication.getInstance().sessionList.addAll(imageList);

			Intent intent = new Intent(ShareActivity.this,
					PostActivity.class);
			// Any value other than -1 stops PostActivity's onCreate from clearing sessionList, so
			// the item above survives.
			intent.putExtra("can_add_image_size", 1);
			startActivity(intent);
			finish();
			break;
		}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
