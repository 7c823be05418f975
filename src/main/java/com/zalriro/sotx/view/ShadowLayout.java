/*
 * Wraps its children in a FrameLayout and draws a soft rounded shadow under them. The constructor
 * sets the corner radius, blur size and a downward offset in dp, and pads the layout so the shadow
 * has room outside the children. onDraw paints three rounded rectangles, from the widest and
 * faintest to the narrowest and darkest, before the normal drawing.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a soft rounded shadow behind its content, offset by dx/dy.
 */
public class ShadowLayout extends FrameLayout {
	private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private float cornerRadius;
	private float shadowRadius;
	private float dx;
	private float dy;
	private int baseAlpha;

	public ShadowLayout(Context context) {
		this(context, null);
	}

	public ShadowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		cornerRadius = 4 * density;
		shadowRadius = 4 * density;
		int shadowColor = Color.argb(80, 0, 0, 0);
		dx = 0;
		dy = density;
		// The padding leaves room for the shadow's spread plus its offset: 4dp + 1dp, cast down to
		// whole pixels.
		int pad = (int) (shadowRadius + Math.max(Math.abs(dx), Math.abs(dy)));
		setPadding(pad, pad, pad, pad);
		shadowPaint.setColor(shadowColor);
		baseAlpha = Color.alpha(shadowColor);
		// A ViewGroup skips onDraw by default, and this call turns it back on for the shadow.
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Three overlapping layers. With base alpha 80 they get 20, 26 and 40, so the shadow
		// darkens toward the content.
		for (int i = 3; i >= 1; i--) {
			// i=3 spreads the full shadowRadius past the padded area, and i=1 a third of it.
			float grow = shadowRadius * i / 3f;
			rect.set(getPaddingLeft() - grow + dx, getPaddingTop() - grow + dy,
					getWidth() - getPaddingRight() + grow + dx, getHeight() - getPaddingBottom() + grow + dy);
			shadowPaint.setAlpha(baseAlpha / (i + 1));
			canvas.drawRoundRect(rect, cornerRadius + grow, cornerRadius + grow, shadowPaint);
		}
		super.onDraw(canvas);
	}
}
