/*
 * Draws a radar chart: a polygon grid with one axis per value and a filled shape for the values.
 * setData keeps a copy of the list. onDraw first draws five grid rings and the spokes, then joins
 * each value's point into a closed path. It fills that path and then outlines it. The x and y
 * helpers give every point the same angle for axis i of n axes, measured clockwise from the top.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar of the stroke styles: one axis per value (0..20), the first pointing up, going clockwise,
 * with five grid rings and the values joined into a filled shape.
 */
public class RadarChart01View extends View {
	/**
	 * Values are clamped to 0..MAX, and MAX reaches the outer ring.
	 */
	private static final int MAX = 20;
	private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private List<Integer> data = new ArrayList<Integer>();

	public RadarChart01View(Context context) {
		this(context, null);
	}

	public RadarChart01View(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setColor(Color.rgb(0x3A, 0x4A, 0x7A));
		gridPaint.setStrokeWidth(density);
		areaPaint.setColor(Color.argb(120, 0x72, 0xBC, 0xDF));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.rgb(0x72, 0xBC, 0xDF));
		linePaint.setStrokeWidth(2 * density);
	}

	public void setData(List<Integer> values) {
		// Copies the values, so later changes to the caller's list do not change the chart.
		data = new ArrayList<Integer>(values);
	}

	private float x(int i, int n, float r) {
		// Axis i sits at -90 + 360*i/n degrees. With n=5, axis 0 points up and axis 1 is 72
		// degrees clockwise from it, because screen y grows downward.
		return getWidth() / 2f + (float) Math.cos(Math.toRadians(-90 + 360.0 * i / n)) * r;
	}

	private float y(int i, int n, float r) {
		return getHeight() / 2f + (float) Math.sin(Math.toRadians(-90 + 360.0 * i / n)) * r;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// At least five axes: with three values the grid still has five spokes and the shape uses
		// only the first three.
		int n = Math.max(data.size(), 5);
		// 0.9 of the half size leaves a margin around the outer ring.
		float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
		for (int ring = 1; ring <= 5; ring++) {
			path.reset();
			for (int i = 0; i < n; i++) {
				// Ring 1 is a fifth of the radius and ring 5 is the full radius.
				float r = radius * ring / 5;
				if (i == 0) {
					path.moveTo(x(i, n, r), y(i, n, r));
				} else {
					path.lineTo(x(i, n, r), y(i, n, r));
				}
			}
			path.close();
			canvas.drawPath(path, gridPaint);
		}
		for (int i = 0; i < n; i++) {
			canvas.drawLine(getWidth() / 2f, getHeight() / 2f, x(i, n, radius), y(i, n, radius), gridPaint);
		}
		// With no values only the grid is drawn.
		if (data.isEmpty()) {
			return;
		}
		path.reset();
		for (int i = 0; i < data.size(); i++) {
			// A value of 10 reaches half the radius; 25 is clamped to 20, the outer ring, and -3
			// to 0, the centre.
			float r = radius * Math.min(MAX, Math.max(0, data.get(i))) / MAX;
			if (i == 0) {
				path.moveTo(x(i, n, r), y(i, n, r));
			} else {
				path.lineTo(x(i, n, r), y(i, n, r));
			}
		}
		// Closing joins the last value's point back to the first.
		path.close();
		canvas.drawPath(path, areaPaint);
		canvas.drawPath(path, linePaint);
	}
}
