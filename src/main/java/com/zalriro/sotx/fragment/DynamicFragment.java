/*
 * Supplies no content: createView returns null and the view and data setup hooks are left empty.
 */
package com.zalriro.sotx.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.zalriro.sotx.base.BaseFragment;

public class DynamicFragment extends BaseFragment
{
	
	@Override
	public View createView(LayoutInflater inflater)
	{
		return null;
	}
	
	@Override
	public void initView(View v)
	{
		
	}
	
	@Override
	public void initData()
	{
		
	}
	
}
