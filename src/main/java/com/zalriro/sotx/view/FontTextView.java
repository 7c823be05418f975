/*
 * A TextView that can shift its drawn text upward to remove the font's extra space above the
 * ascent. While the flag is on, onDraw reads the paint's font metrics once, caches them, and
 * translates the canvas before the normal drawing.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可去掉文字顶部多余空间的TextView
 */
public class FontTextView extends TextView {
	private boolean adjustTopForAscent;

	Paint.FontMetricsInt fontMetrics;

	public FontTextView(Context context) {
		super(context);
	}

	public FontTextView(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	public FontTextView(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adjustTopForAscent) {
			if (fontMetrics == null) {
				fontMetrics = new Paint.FontMetricsInt();
				getPaint().getFontMetricsInt(fontMetrics);
			}
			// top lies at or above ascent, so the offset is zero or negative: top -30 and ascent
			// -26 move the text up 4 px.
			canvas.translate(0, fontMetrics.top - fontMetrics.ascent);
		}
		super.onDraw(canvas);
	}

	/**
	 * 去掉文字多余空间
	 */
	public void setAdjustTopForAscent(boolean adjustTopForAscent) {
		this.adjustTopForAscent = adjustTopForAscent;
	}
}
