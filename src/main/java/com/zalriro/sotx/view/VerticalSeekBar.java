/*
 * Turns a horizontal SeekBar upright. Measure and size calls go to the superclass with width and
 * height swapped, and the canvas is rotated so the bar is drawn bottom to top. Touches are turned
 * into progress here from the y position, and the listener is called directly.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is 0, the top is the max. Dragging reports through the
 * usual OnSeekBarChangeListener.
 */
public class VerticalSeekBar extends SeekBar {
	/**
	 * Kept here as well as in the superclass so onTouchEvent can call the listener itself.
	 */
	private OnSeekBarChangeListener listener;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		listener = l;
		super.setOnSeekBarChangeListener(l);
	}

	/** Shows the given value without it counting as a user change. */
	public void setTarget(int value) {
		setProgress(value);
		// Runs the swapped size pass again so the rotated bar lays out its thumb for the new
		// value. setProgress reports fromUser as false.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The superclass lays out its track along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// The superclass measured with swapped specs, so its result is swapped back.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		// After the -90 rotation, the superclass's left end lands at the bottom, and the translate
		// pulls the drawing back into view.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			// Falls through, so a press also moves the value to the touched point.
			case MotionEvent.ACTION_DOWN:
				if (listener != null) {
					listener.onStartTrackingTouch(this);
				}
				// fall through
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// At least 1, so a view with no room left inside its padding still avoids dividing
				// by zero.
				int height = Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
				float y = Math.max(0, Math.min(height, event.getY() - getPaddingTop()));
				// With height 200 and max 100, a touch 50 px below the top padding gives
				// 100*150/200=75.
				int value = Math.round(getMax() * (height - y) / height);
				// The listener hears only real changes, with fromUser true.
				if (value != getProgress()) {
					setProgress(value);
					if (listener != null) {
						listener.onProgressChanged(this, value, true);
					}
				}
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
					listener.onStopTrackingTouch(this);
				}
				break;
			// A cancelled gesture ends tracking without moving the value.
			case MotionEvent.ACTION_CANCEL:
				if (listener != null) {
					listener.onStopTrackingTouch(this);
				}
				break;
			default:
				break;
		}
		return true;
	}
}
