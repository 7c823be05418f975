/*
 * Hosts five statistics pages in a ViewPager with a scaling page transformer, opening on the
 * middle page. initView fills the fragment list and the title list in matching order before it
 * builds the pager. The adapter reads both lists by page index.
 */
package com.zalriro.sotx.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.view.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

public class DataFragment extends BaseFragment implements View.OnClickListener {

	private ViewPager viewPager;
	private List<BaseFragment> fragments;
	List<String> titles;

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_data, null, false);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView(View v) {

		// The titles must exist before the adapter is created, because getPageTitle reads them by
		// the same index as the fragments.
		initFragments();
		initTitles();
		initViewPager(v);
	}

	private void initFragments() {
		fragments = new ArrayList<BaseFragment>();
		FragmentTarget targetFragment = new FragmentTarget();
		FragmentEnergy energyFragment = new FragmentEnergy();
		FragmentFast fastFragment = new FragmentFast();
		FragmentSportStyleNew sportStyleFragment=new FragmentSportStyleNew();
        FragmentBattingRecord battingRecordFragment = new FragmentBattingRecord();
		fragments.add(targetFragment);
		fragments.add(energyFragment);
		fragments.add(fastFragment);
		fragments.add(sportStyleFragment);
		fragments.add(battingRecordFragment);
	}

	// 初始化ViewPager
	private void initViewPager(View v) {
		viewPager = (ViewPager) v.findViewById(R.id.vp_fragment);
		// Replaced by the dimension-based margin that is set after the adapter.
		viewPager.setPageMargin(40);
		// Up to three pages on each side stay alive; from the start page at index 2, that covers
		// all five pages.
		viewPager.setOffscreenPageLimit(3);

		GalleryPagerAdapter mAdapter = new GalleryPagerAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(mAdapter);
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
		ScaleInTransformer st = new ScaleInTransformer();

		// true draws pages from last to first, so earlier pages overlap later ones while they
		// scale.
		viewPager.setPageTransformer(true, st);

		// Index 2 opens on FragmentFast, the third fragment added.
		viewPager.setCurrentItem(2);

	}

	private void initTitles() {

		titles = new ArrayList<String>();
		titles.add("运动目标");
		titles.add("消耗能量");
		titles.add("最高球速");
		titles.add("运动风格");
        titles.add("动作分析");

	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Keeps a reference to the list it is given and casts each element to Fragment, so the list
	 * may hold only Fragment subclasses; page titles come from the outer titles field.
	 */
	public class GalleryPagerAdapter<T> extends FragmentPagerAdapter {
		private List<T> fragments;
        public GalleryPagerAdapter(FragmentManager fm,List fragments) {
                super(fm);
                this.fragments=fragments;
        }

        @Override
        public int getCount() {
                return fragments.size();
        }

        @Override
        public Fragment getItem(int pos) {
                return (Fragment) fragments.get(pos);
        }

        @Override
        public CharSequence getPageTitle(int position) {
        	return titles.get(position);
        }
	}

}
