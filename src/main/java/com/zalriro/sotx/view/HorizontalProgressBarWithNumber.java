/*
 * Draws a horizontal progress bar with the progress number between the reached and unreached
 * parts. The constructor sets dp and sp defaults, lets XML attributes override them, then applies
 * text size and color to the shared paint. onMeasure stores drawWidth, the width inside horizontal
 * padding. onDraw uses it to lay out the reached line, the label and the unreached line along the
 * vertical center.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.zalriro.sotx.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {
	protected int textColor;
	protected int textSize;
	protected int gapWidth;
	protected int reachedBarHeight;
	protected int unreachedBarHeight;
	protected int reachedBarColor;
	protected int unreachedBarColor;
	protected Paint paint;
	protected boolean textVisible;
	protected int drawWidth;

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.paint = new Paint();
		this.textColor = 0xFFFC00D1;
		this.textSize = this.spToPx(10);
		this.gapWidth = this.dipToPx(10);
		this.reachedBarHeight = this.dipToPx(10);
		this.reachedBarColor = this.textColor;
		this.unreachedBarColor = 0xFFD3D6DA;
		this.unreachedBarHeight = this.dipToPx(10);
		this.textVisible = true;
		// Runs after the defaults because each dimension attribute falls back to the current
		// field; the paint is configured afterwards so attribute values reach it.
		this.initFromAttrs(attrs);
		this.paint.setTextSize(this.textSize);
		this.paint.setColor(this.textColor);
	}

	private void initFromAttrs(AttributeSet attrs) {
		TypedArray attributes = this.getContext().obtainStyledAttributes(attrs,
				R.styleable.HorizontalProgressBarWithNumber);
		// The text color falls back to a literal, while the reached color falls back to the text
		// color just read, so setting only the text color recolors the bar too.
		this.textColor = attributes.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, 0xFFFC00D1);
		this.textSize = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size,
				this.textSize);
		this.reachedBarColor = attributes.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, this.textColor);
		this.unreachedBarColor = attributes.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, 0xFFD3D6DA);
		this.reachedBarHeight = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height,
				this.reachedBarHeight);
		this.unreachedBarHeight = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height,
				this.unreachedBarHeight);
		this.gapWidth = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, this.gapWidth);
		// Any nonzero value hides the label; zero or an absent attribute keeps it shown.
		int textVisible = attributes.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0);
		if (textVisible != 0) {
			this.textVisible = false;
		}

		attributes.recycle();
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specSize = MeasureSpec.getSize(measureSpec);
		int specMode = MeasureSpec.getMode(measureSpec);
		// EXACTLY takes the spec size; otherwise height is the larger bar or text height plus
		// vertical padding, capped at the spec size under AT_MOST.
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			float textHeight = this.paint.descent() - this.paint.ascent();
			int finalHeight = (int) ((this.getPaddingTop() + this
					.getPaddingBottom()) + Math.max(Math.max(this
							.reachedBarHeight, this
							.unreachedBarHeight), Math.abs(textHeight)));
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(finalHeight, specSize);
			} else {
				result = finalHeight;
			}
		}

		return result;
	}

	protected int dipToPx(int dip) {
		// The float result is truncated: 10 dp at density 1.5 gives 15.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				this.getResources().getDisplayMetrics());
	}

	protected int spToPx(int sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				this.getResources().getDisplayMetrics());
	}

	protected synchronized void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(this.getPaddingLeft(),
				this.getHeight() / 2);

		// Progress as a share of max, scaled to drawWidth and truncated: progress 50, max 100 and
		// drawWidth 400 give 200.
		float progressX = (int) (this.getProgress() * 1.0F
				/ this.getMax() * this.drawWidth);
		// The label is the raw progress value with a percent sign, not a ratio of max.
		String progress = this.getProgress() + "%";
		float progressTextWidth = this.paint.measureText(progress);
		// Half of descent plus ascent is negative, so using its negation as the baseline centers
		// the text on the line y = 0 set by the translate.
		float progressTextYOffset = (this.paint.descent() + this.paint
				.ascent()) / 2.0F;
		boolean noNeedUnreachedLine = false;
		// A label that would run past the right end is pinned to end at drawWidth and the
		// unreached line is dropped: progressX 400 with a 30 px label becomes 370.
		if (progressX + progressTextWidth > this.drawWidth) {
			progressX = this.drawWidth - progressTextWidth;
			noNeedUnreachedLine = true;
		}

		// gapWidth / 2 is integer division; the reached line stops that far left of the label and
		// is skipped unless it ends past x 0.
		float endX = progressX - this.gapWidth / 2;
		if (endX > 0.0F) {
			this.paint.setColor(this.reachedBarColor);
			this.paint.setStrokeWidth(this.reachedBarHeight);
			canvas.drawLine(0.0F, 0.0F, endX, 0.0F, this.paint);
		}

		if (this.textVisible) {
			this.paint.setColor(this.textColor);
			canvas.drawText(progress, progressX,
					-progressTextYOffset, this.paint);
		}

		if (!noNeedUnreachedLine) {
			// The unreached line begins half a gap after the label's right edge and runs to
			// drawWidth.
			float start = this.gapWidth / 2 + progressX
					+ progressTextWidth;
			this.paint.setColor(this.unreachedBarColor);
			this.paint.setStrokeWidth(this.unreachedBarHeight);
			canvas.drawLine(start, 0.0F, this.drawWidth, 0.0F,
					this.paint);
		}

		canvas.restore();
	}

	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// The width is the spec size whatever the mode, so the bar takes the full width the parent
		// offers.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = this.measureHeight(heightMeasureSpec);
		this.setMeasuredDimension(width, height);
		this.drawWidth = this.getMeasuredWidth() - this.getPaddingRight()
				- this.getPaddingLeft();
	}
}
