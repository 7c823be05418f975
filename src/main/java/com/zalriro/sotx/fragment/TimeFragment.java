/*
 * Inflates the fragment_time layout with no parent and leaves data loading and view setup empty,
 * so it shows only that static layout.
 */
package com.zalriro.sotx.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseFragment;

@SuppressLint("InflateParams")
public class TimeFragment extends BaseFragment {
	
	
	public TimeFragment() {
		
	}

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_time, null, false);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView(View view) {
			
	}
	
}
