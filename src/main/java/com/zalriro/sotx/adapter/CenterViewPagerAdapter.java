/*
 * Pages five tab fragments from FragmentFactory, each page taking 85% of the pager width, with
 * titles from the list given at construction.
 */
package com.zalriro.sotx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.FragmentFactory;

public class CenterViewPagerAdapter<T> extends FragmentPagerAdapter {

	private List<String> titles;

	@Override
	public int getCount() {
		return 5; // 7-11
	}

	@Override
	public Fragment getItem(int position) {
		// Shifts positions by 7, so position 0 gets tab 7 and position 4 gets tab 11.
		return FragmentFactory.getTabFragment(position + 7);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// titles needs at least five entries, one per page, or this throws for the later
		// positions.
		return titles.get(position);
	}

	@Override
	public float getPageWidth(int position) {
		// 设置page占屏幕的比例
		return 0.85f;
	}
	
	/** fm holds the pages; titles gives one title a page, in page order. */
	protected CenterViewPagerAdapter(FragmentManager fm, List<String> titles) {
		super(fm);
		this.titles = titles;
	}

}
