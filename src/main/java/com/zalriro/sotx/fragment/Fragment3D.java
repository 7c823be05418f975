/*
 * Shows the fragment_3d layout with no further setup. It reports the page as "Fragment3D" to
 * MobclickAgent, starting it on resume and ending it on pause, so the visible time between the two
 * is recorded.
 */
package com.zalriro.sotx.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class Fragment3D extends BaseFragment {

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_3d, null, false);
	}

	@Override
	public void initView(View v) {

	
	}

	@Override
	public void initData() {

		
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("Fragment3D");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("Fragment3D");
	}
}
