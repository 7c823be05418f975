/*
 * Teaching screen with two pages in a ViewPager, Fragment3D at index 0 and FragmentVedio at index
 * 1, switched by two header labels. Tapping a label moves the pager, and highlightTab paints the
 * active label red and the other white; outside classes reach it only through static
 * setCurrentTab. The fragment registers on EventBus in initView and unregisters in onDestroy, so
 * the value-57/code-57 event can switch to the video page even while the fragment is paused.
 */
package com.zalriro.sotx.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.adapter.PracticeFmPagerAdapter;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextUtil;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.PagerPageChangeListener;

/**
 * 类描述：练习界面，课程
 */
public class PracticeFragment extends BaseFragment implements View.OnClickListener{

	private TextView tlTab;
	private TextView spTab;

	private List<BaseFragment> fragmentList;

	private ViewPager pager;

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fm_practice, null, false);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView(View view) {
		// The guard skips registering again when initView runs on an instance that is already
		// registered, which EventBus would reject.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initFragments();
		initPager(view);
		initTabs(view); 
	}

	private void initFragments() {
		// List order fixes the page indices that onClick and highlightTab rely on: 0 for 3D, 1 for
		// video.
		fragmentList = new ArrayList<BaseFragment>();
		fragmentList.add(new Fragment3D());
		fragmentList.add(new FragmentVedio());
	}

	private void initPager(View view) {
		pager = (ViewPager) view.findViewById(R.id.view_pager);
		// The child fragment manager is used because the pages are nested inside this fragment.
		PracticeFmPagerAdapter adapter = new PracticeFmPagerAdapter(
				getChildFragmentManager(), fragmentList);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
	}

	private void initTabs(View view) {
		tlTab = (TextView) view.findViewById(R.id.tv_tl);
		spTab = (TextView) view.findViewById(R.id.tv_sp);
		tlTab.setTypeface(MyApplication.contentFont);
		tlTab.setText(AppContextUtil.getStringRes(R.string.index_3D_jiaoxue));
		spTab.setTypeface(MyApplication.contentFont);
		spTab.setText(AppContextUtil.getStringRes(R.string.index_video_jiaoxue));

		tlTab.setOnClickListener(this);
		spTab.setOnClickListener(this);
	}

	public static void setCurrentTab(PracticeFragment fragment, int index) {
		fragment.highlightTab(index);
	}

	/**
	 * Resets both labels to white, then colours the chosen one. Index 1 leaves tlTab white and
	 * spTab #d7000e; any index other than 0 or 1 leaves both white.
	 */
	private void highlightTab(int index) {

		resetTabColors();

		switch (index) {
		case 0:
			tlTab.setTextColor(Color.parseColor("#d7000e"));
			spTab.setTextColor(Color.parseColor("#FFFFFF"));
			break;
		case 1:
			tlTab.setTextColor(Color.parseColor("#FFFFFF"));
			spTab.setTextColor(Color.parseColor("#d7000e"));
			break;
		}
	}


	private void resetTabColors() {
		tlTab.setTextColor(Color.parseColor("#FFFFFF"));
		spTab.setTextColor(Color.parseColor("#FFFFFF"));
	}  

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tl:
			pager.setCurrentItem(0);
			break;
		case R.id.tv_sp:
			pager.setCurrentItem(1);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	/**
	 * Needs pager from initView. Only value 57 with code 57 acts, moving to the video page.
	 */
	public void onEventMainThread(DeviceMessage msg) {
		switch (msg.value) {
		case 57:
			switch(msg.code){
			case 57:
				pager.setCurrentItem(1);
				break;
			}
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PracticeFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PracticeFragment");
	}

}
