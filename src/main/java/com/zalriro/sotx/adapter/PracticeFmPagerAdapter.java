/*
 * Pages a caller-supplied list, casting each element to Fragment when the pager asks for it.
 */
package com.zalriro.sotx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 功    能: viewPager的适配器
 */
public class PracticeFmPagerAdapter<T> extends FragmentPagerAdapter {

	private List<T> fragments;

	public PracticeFmPagerAdapter(FragmentManager fm, List<T> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Fragment getItem(int position) {
		// Every element must be a Fragment or this cast throws ClassCastException. The page count
		// follows the list size each time getCount is called.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
