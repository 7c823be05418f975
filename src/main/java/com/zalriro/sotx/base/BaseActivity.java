/*
 * Base class for screens. onCreate sets app, runs the subclass's initView and then its loadData,
 * and enables swipe-back through SwipeBackHelper. The back key and finishWithAnimation both close
 * the screen with a slide animation. onDestroy removes the activity from ActivityStack.
 */
package com.zalriro.sotx.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import unnamed.ActivityStack;
import unnamed.SwipeBackHelper;

public abstract class BaseActivity extends FragmentActivity {

	protected MyApplication app;
	
	protected abstract void initView();

	protected abstract void loadData();

	public void finishWithAnimation() {
		this.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app is set before initView so subclasses can use it there. loadData runs after initView
		// because subclasses fill in the views built there.
		app = MyApplication.getInstance();
		initView();
		loadData();
		SwipeBackHelper.onCreate(this);
		SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)
                .setSwipeEdgePercent(0.2f)
                .setSwipeSensitivity(0.5f)
                .setClosePercent(0.5f)
                .setSwipeRelateEnable(true)
                .setSwipeSensitivity(1.0f);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
		SwipeBackHelper.onDestroy(this);
	}

	/**
	 * 重写back键
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here: the screen closes with the slide animation, and super is not
		// called for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnimation();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		SwipeBackHelper.onPostCreate(this);
	}

	public void showSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	    // Focus is requested only when the input method reports itself active.
	    if (imm.isActive()) {
	    	view.requestFocus();
	    }
	}
	
}
