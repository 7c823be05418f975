/*
 * Hosts three child screens from FragmentFactory (indices 4, 5 and 6) in one frame and switches
 * among them with a radio group. Each switch hides the visible child and either adds or shows the
 * chosen one. The first child is added in initData, and currentTag names the child that is
 * visible. Switching shows the share icon only for the second tab; that icon captures this
 * fragment's layout before MainActivity's popup. Static context and contentFrame let
 * shareScreenshot run without an instance, and they stay set until the instance that set them is
 * destroyed.
 */
package com.zalriro.sotx.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.activity.ShareActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppContextUtil;
import unnamed.BitmapUtils;
import unnamed.FileUtil;
import unnamed.FragmentFactory;
import unnamed.StoragePaths;

public class MomentFragment extends BaseFragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Set in initData and cleared in onDestroy; shareScreenshot uses it to start ShareActivity.
	 */
	private static Context context;

	private RadioGroup tabGroup;
	private ImageView shareButton;
	private RelativeLayout shareLayout;
	private RadioButton speedTab;
	private RadioButton momentTab;
	private RadioButton listTab;
	private FragmentManager childManager;
	/**
	 * These tags name the child fragments and are compared by identity in switchTab.
	 */
	private final String speedTag = "speed";
	private final String momentTag = "moment";
	private final String listTag = "list";
	/**
	 * Tag of the visible child. String.valueOf on a String returns that same object, so this stays
	 * identical to the constants and the identity check in switchTab works.
	 */
	private String currentTag;

	private static FrameLayout contentFrame;
	/**
	 * isHidden is only written through setHidden; isSpeedMode is true only while the first tab is
	 * selected.
	 */
	public static boolean isHidden = false;
	public static boolean isSpeedMode = true;

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_moment, null);
	}

	@Override
	public void initData() {
		tabGroup.setOnCheckedChangeListener(this);
		shareButton.setOnClickListener(this);
		// A child manager keeps the tabs inside this fragment. The speed child is added first and
		// tagged, so switchTab can later find and hide it.
		childManager = getChildFragmentManager();
		childManager.beginTransaction()
				.add(R.id.content_frame, FragmentFactory.getFragment(4), speedTag).commit();
		currentTag = String.valueOf(speedTag);

		// Kept for the static share path; onDestroy compares against it.
		context = getActivity();
	}
	
	private void switchTab(String tag, Fragment fragment, String contentName) {
		// tag is the visible child's tag and contentName is the target's, so selecting the current
		// tab again does nothing.
		if (currentTag != contentName) {
			FragmentTransaction transaction = childManager.beginTransaction();
			// Looked up before currentTag changes, so this is the fragment that gets hidden.
			Fragment lastFragment = childManager.findFragmentByTag(tag);
			currentTag = contentName;
			// A child not yet added is added under its tag; a child added before is only shown,
			// which keeps its state.
			if (!fragment.isAdded()) {
				transaction.hide(lastFragment)
						.add(R.id.content_frame, fragment, contentName)
						.commit();
			} else {
				transaction.hide(lastFragment).show(fragment).commit();
			}
		}
	}

	@Override
	public void initView(View view) {
		contentFrame = (FrameLayout) view.findViewById(R.id.content_frame);
		tabGroup = (RadioGroup) view.findViewById(R.id.tab_layout);
		shareButton = (ImageView) view.findViewById(R.id.img_share);
		shareLayout = (RelativeLayout) view.findViewById(R.id.layout_moment);

		speedTab = (RadioButton) view.findViewById(R.id.gojing_tab_1);
		momentTab = (RadioButton) view.findViewById(R.id.gojing_tab_2);
		listTab = (RadioButton) view.findViewById(R.id.gojing_tab_3);

		speedTab.setTypeface(MyApplication.contentFont);
		speedTab.setText(AppContextUtil.getStringRes(R.string.moment_tab_speed));

		momentTab.setTypeface(MyApplication.contentFont);
		momentTab.setText(AppContextUtil.getStringRes(R.string.moment_tab_moment));

		listTab.setTypeface(MyApplication.contentFont);
		listTab.setText(AppContextUtil.getStringRes(R.string.moment_tab_list));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_share:
			captureScreen();
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every tab hides MainActivity's search.
		MainActivity activity = (MainActivity) getActivity();
		switch (checkedId) {
		case R.id.gojing_tab_1:
			shareButton.setVisibility(View.GONE);
			switchTab(currentTag, FragmentFactory.getFragment(4), speedTag);
			activity.hideSearch();
			isSpeedMode = true;
			break;
		case R.id.gojing_tab_2:
			shareButton.setVisibility(View.VISIBLE);
			switchTab(currentTag, FragmentFactory.getFragment(5), momentTag);
			activity.hideSearch();
			isSpeedMode = false;
			break;
		case R.id.gojing_tab_3:
			shareButton.setVisibility(View.GONE);
			switchTab(currentTag, FragmentFactory.getFragment(6), listTag);
			activity.hideSearch();
			isSpeedMode = false;
			break;
		default:
			break;
		}
	}

	public static void setHidden(boolean isHidden) {
		MomentFragment.isHidden = isHidden;
	}

	/**
	 * 分享功能
	 */
	public static void shareScreenshot() {
		// Usable only between initData and onDestroy of the instance that set the statics. The
		// frame is captured twice: once for the file at StoragePaths.shareImagePath and once for
		// ShareActivity.
		BitmapUtils.saveBitmap(BitmapUtils.captureView(contentFrame), StoragePaths.shareImagePath);
		ShareActivity.start(context, BitmapUtils.captureView(contentFrame));
	}

	/**
	 * 截屏功能
	 */
	private void captureScreen() {
		// The bitmap of the whole moment layout is stored on the application instance before
		// MainActivity.showPopup is called.
		MyApplication.getInstance().avatarBitmap = FileUtil
				.viewToBitmap(shareLayout);
		((MainActivity) getActivity()).showPopup();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MomentFragment");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng page timing under the fixed name "MomentFragment".
		MobclickAgent.onPageStart("MomentFragment");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The statics would otherwise keep the destroyed activity and its views; a newer
		// instance's are left alone.
		if (context == getActivity()) {
			context = null;
			contentFrame = null;
		}
	}
}
