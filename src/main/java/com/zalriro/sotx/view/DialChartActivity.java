/*
 * Draws a speed dial whose needle and coloured arc follow a share from 0 to 1. setCurrentStatus
 * clamps the share and stores it. onDraw lays a grey 240 degree track, draws the coloured arc over
 * it for that share, and draws a needle from the centre to the same angle.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The live speed dial: a 240 degree scale with a coloured arc and a needle at the current share of
 * the full scale (0..1; more than 1 pins the needle at the end).
 */
public class DialChartActivity extends View {
	/**
	 * 150 degrees clockwise from three o'clock is lower left. Adding the sweep ends the scale at
	 * 390, which is 30 degrees, lower right, so the 120 degree gap sits at the bottom.
	 */
	private static final float START_ANGLE = 150;
	private static final float SWEEP_ANGLE = 240;
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private float status;

	public DialChartActivity(Context context) {
		this(context, null);
	}

	public DialChartActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(10 * density);
		trackPaint.setColor(Color.rgb(0x20, 0x2E, 0x55));
		valuePaint.setStyle(Paint.Style.STROKE);
		valuePaint.setStrokeWidth(10 * density);
		valuePaint.setColor(Color.rgb(0xF2, 0x3B, 0x4A));
		needlePaint.setColor(Color.WHITE);
		needlePaint.setStrokeWidth(3 * density);
	}

	public void setCurrentStatus(float status) {
		this.status = Math.max(0, Math.min(1, status));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke width is kept as margin so the thick track is not clipped at the view's edge.
		float pad = trackPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight()) - 2 * pad;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		rect.set(left, top, left + size, top + size);
		canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
		canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * status, false, valuePaint);
		// A share of 0.5 gives 150+120=270 degrees, so the needle points straight up.
		double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * status);
		// One stroke width short of the arc's radius, so the needle's tip stops inside the track.
		float r = size / 2 - pad;
		canvas.drawLine(rect.centerX(), rect.centerY(), rect.centerX() + (float) Math.cos(angle) * r,
				rect.centerY() + (float) Math.sin(angle) * r, needlePaint);
	}
}
