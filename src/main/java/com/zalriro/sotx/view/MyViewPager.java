/*
 * A ViewPager whose swiping is off until setScanScroll(true) is called. While off, both
 * interception and touch handling return false, so touches are neither intercepted nor consumed
 * and swipes never turn pages. setCurrentItem still changes pages from code.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

//自定义viewpager
public class MyViewPager extends ViewPager {
	
	private boolean scanScrollEnabled = false;// 默认禁掉viewpager滑动事件

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		return scanScrollEnabled?super.onInterceptTouchEvent(ev):false;// 未开启时不拦截触摸事件
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scanScrollEnabled?super.onTouchEvent(ev):false;// 未开启时禁掉滑动事件
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
	
	@Override
	public void setCurrentItem(int item) {
		
		super.setCurrentItem(item);
	}
	
	// 设置是否可以滑动
	public void setScanScroll(boolean isScaned) {
		scanScrollEnabled = isScaned;
	}

}
