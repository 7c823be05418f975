/*
 * Draws a round progress gauge and lets the user drag it when touch is on. setProgress stores a
 * clamped progress plus the count and label shown in the middle, then asks for a redraw. onDraw
 * turns progress into a clockwise sweep that starts at the top. onTouchEvent turns the touch angle
 * around the centre back into progress and sends it through the same setProgress path, so drawing
 * and touch share the progress, count and label fields.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular track with a progress arc and a pointer at its end; the middle shows the count and
 * the maximum. When touch is enabled, dragging around the circle moves the progress.
 */
public class CircularSeekBar extends View {
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	/**
	 * Set to 100 in the constructor and never changed here, so progress runs from 0 to 100 and the
	 * draw division never sees zero.
	 */
	private int max;
	private int progress;
	private int count;
	private String maxLabel = "";
	private boolean touchEnabled = true;
	private float strokeWidth;
	private float pointerRadius;

	public CircularSeekBar(Context context) {
		this(context, null);
	}

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		max = 100;
		strokeWidth = 5 * density;
		pointerRadius = 7 * density;
		circlePaint.setColor(Color.rgb(0x20, 0x2E, 0x55));
		progressPaint.setColor(Color.rgb(0x72, 0xBC, 0xDF));
		pointerPaint.setColor(Color.WHITE);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(13 * density);
	}

	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	/** progress in percent of max; the middle shows the stroke count and the max speed. */
	public void setProgress(int progress, int count, String maxLabel) {
		// Clamped so the arc never sweeps past a full circle or backwards: -5 becomes 0 and 130
		// becomes 100.
		this.progress = Math.max(0, Math.min(max, progress));
		this.count = count;
		this.maxLabel = maxLabel == null ? "" : maxLabel;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Shrunk by the pointer's diameter so the pointer circle at the arc's end stays inside the
		// view.
		float size = Math.min(getWidth(), getHeight()) - 2 * pointerRadius;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		rect.set(left, top, left + size, top + size);
		// Progress 25 of 100 gives a 90 degree sweep.
		float sweep = 360f * progress / max;
		canvas.drawArc(rect, 0, 360, false, circlePaint);
		// Canvas angles run clockwise from three o'clock, so -90 starts the arc at twelve o'clock.
		canvas.drawArc(rect, -90, sweep, false, progressPaint);
		// The pointer sits where the sweep ends: sweep 90 gives angle 0, which puts it at three
		// o'clock, size/2 out from the centre.
		double angle = Math.toRadians(sweep - 90);
		canvas.drawCircle(rect.centerX() + (float) Math.cos(angle) * size / 2,
				rect.centerY() + (float) Math.sin(angle) * size / 2, pointerRadius, pointerPaint);
		canvas.drawText(String.valueOf(count), rect.centerX(), rect.centerY(), textPaint);
		// The label is placed 1.4 text heights below the count's baseline.
		canvas.drawText(maxLabel, rect.centerX(), rect.centerY() + textPaint.getTextSize() * 1.4f, textPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			// The view does not take the gesture, so the progress stays as it was.
			return false;
		}
		float x = event.getX() - getWidth() / 2f;
		float y = event.getY() - getHeight() / 2f;
		// Screen y grows downward, so atan2 gives a clockwise angle from three o'clock; adding 450
		// and wrapping moves zero to the top. A touch straight above gives -90+450=360, so 0; one
		// to the right gives 90, so progress 25; one to the left gives 630%360=270, so 75.
		double degrees = (Math.toDegrees(Math.atan2(y, x)) + 450) % 360;
		// The current count and label are passed back unchanged, so only the progress moves.
		setProgress((int) Math.round(degrees / 360 * max), count, maxLabel);
		return true;
	}
}
