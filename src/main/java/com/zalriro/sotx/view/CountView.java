/*
 * Displays a number as text and can count it up from zero. animateNumber builds an ObjectAnimator
 * on the property "number", which calls setNumber(int) through reflection with values from 0 to
 * the target over duration milliseconds, eased in and out.
 */
package com.zalriro.sotx.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class CountView extends TextView {
	float scale = 5;// 放大倍数
	int duration = 1000;// 动画时长

	public CountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 
	 * @param number
	 *            目标数字
	 */
	@SuppressLint("NewApi")
	public void animateNumber(int number) {

		ObjectAnimator animator = ObjectAnimator.ofInt(this, "number", new int[] { 0,
				number });
		animator.setDuration(duration);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
	}

	public void setNumber(float number) {
		// The pattern gives one decimal place, zero-padded to width three, so 7.2f shows "7.2" and
		// 12.34f shows "12.3".
		this.setText(String.format("%1$03.1f", number));
	}

	public void setNumber(int number) {
		this.setText(Integer.toString(number));
	}
}
