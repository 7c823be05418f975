/*
 * Draws a full ring in the rim colour and, over it, a round-capped arc from 12 o'clock clockwise
 * covering currentValue / maxValue of the circle, with optional text centred inside.
 * setValueAnimated animates currentValue and redraws on every frame.
 */
package com.zalriro.sotx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise to value / maxValue, with a text in its middle. setValueAnimated moves the fill to the new value.
 */
public class CircleProgressView extends View {
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circle = new RectF();
	private float maxValue;
	private float currentValue;
	private String text;
	private float barWidth;
	private ValueAnimator animator;

	public CircleProgressView(Context context) {
		this(context, null);
	}

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Full-scale value; setValueAnimated caps its input here.
		maxValue = 350;
		barWidth = 8 * density;
		barPaint.setColor(Color.rgb(0xF2, 0x3B, 0x4A));
		rimPaint.setColor(Color.rgb(0x20, 0x2E, 0x55));
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(28 * density);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(barWidth);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** Fills the ring to value (of maxValue) and shows text in the middle. */
	public void setValueAnimated(int value, String text) {
		this.text = text;
		// A running animation is cancelled and the new one starts from the value drawn now, so the
		// fill moves on without jumping.
		if (animator != null) {
			animator.cancel();
		}
		// Animates over 800 ms to the value capped at maxValue: 400 ends at 350, a full ring.
		animator = ValueAnimator.ofFloat(currentValue, Math.min(value, maxValue));
		animator.setDuration(800);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				currentValue = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
		// The square is centred in the padded area and inset by half the bar width so the stroke
		// stays inside: a 200 px view with a 16 px bar gives bounds 8..192.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + barWidth / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + barWidth / 2;
		circle.set(left, top, left + size - barWidth, top + size - barWidth);
		canvas.drawArc(circle, 0, 360, false, rimPaint);
		// Sweep in degrees from the top: 175 of 350 gives 180, half the ring.
		canvas.drawArc(circle, -90, 360 * currentValue / maxValue, false, barPaint);
		if (text != null) {
			// Moving the baseline by minus half of ascent plus descent centres the text
			// vertically.
			canvas.drawText(text, circle.centerX(), circle.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}
}
