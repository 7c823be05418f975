/*
 * progressValue, held to 0..400, sets how much of a 270° arc is drawn in green. The number in the
 * centre and its colour come from separate fields set through the static setters, so the arc and
 * the text can animate on their own timelines. onDraw sizes everything from the smaller side of
 * the view: the stroke is one twelfth of it and the text three strokes tall.
 */
package com.zalriro.sotx.velocimeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A speed dial: a grey arc, a green arc for the progress value and the animated value as text in
 * the middle. SpeedAnimListener drives the arc, VelocityAnimListener the number.
 */
public class VelocimeterView extends View {

	/**
	 * 400 fills the whole arc; values outside 0..400 are clipped in setProgressValue.
	 */
	private static final float MAX = 400f;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float progressValue;
	private float animatedValue;
	private String text = "0";

	public VelocimeterView(Context context) {
		this(context, null);
	}

	public VelocimeterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgressValue(float value) {
		progressValue = Math.max(0, Math.min(MAX, value));
		invalidate();
	}

	public static void setAnimatedValue(VelocimeterView view, float value) {
		view.animatedValue = value;
		view.invalidate();
	}

	public static void setAnimatedText(VelocimeterView view, float value) {
		view.text = String.valueOf(Math.round(value));
		view.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = Math.min(getWidth(), getHeight()) / 12f;
		// A stroke is centred on its path, so insetting by one full stroke leaves half a stroke of
		// margin at each edge.
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		// Angles run clockwise from 3 o'clock, so the arc starts at lower left (135°) and leaves
		// the bottom quarter open.
		canvas.drawArc(oval, 135, 270, false, paint);
		paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
		// The sweep is proportional to progress: 100 gives 270 * 100 / 400 = 67.5°.
		canvas.drawArc(oval, 135, 270 * progressValue / MAX, false, paint);
		paint.setStyle(Paint.Style.FILL);
		// The number is grey while the animated value is zero or below, and black once it rises.
		paint.setColor(animatedValue > 0 ? Color.BLACK : Color.GRAY);
		paint.setTextSize(stroke * 3);
		paint.setTextAlign(Paint.Align.CENTER);
		// Shifting the baseline down one stroke puts the text roughly in the middle of the dial.
		canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + stroke, paint);
	}
}
