/*
 * Base class for fragments. onCreateView stores the view returned by the subclass's createView in
 * rootView. Android calls onActivityCreated afterwards, and it sets app, passes rootView to
 * initView and then calls initData.
 */
package com.zalriro.sotx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.sotx.application.MyApplication;

public abstract class BaseFragment extends Fragment {
	protected MyApplication app;
	/**
	 * rootView holds the view this fragment's onCreateView made, and initView receives that
	 * view.
	 */
	public View rootView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app = MyApplication.getInstance();
		// app is set first so that initView and initData can use it. initView receives the view
		// that createView built.
		initView(rootView);
		initData();
	}

	/**
	 * 初始化界面
	 * 
	 * @param contentView
	 */
	public abstract void initView(View contentView);

	/** 初始化数据 */
	public abstract void initData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = createView(inflater);
		return rootView;
	}

	public abstract View createView(LayoutInflater inflater);

}
