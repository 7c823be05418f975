/*
 * A circular progress ring built on an inherited horizontal bar. The constructor reads radius,
 * colours, stroke widths, gap and text size from styled attributes and falls back to the current
 * field values. onDraw draws a full unreached circle, then a reached arc in proportion to
 * getProgress over getMax. onMeasure has to run before onDraw because it sets maxStrokeWidth and
 * recomputes radius from the final square size.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zalriro.sotx.R;

/**
 * 带数字的圆形进度条
 *
 */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {

    /**
     * 圆的半径
     */
    private int radius = dipToPx(30);
    /**
     * 进度条最大线宽
     */
    private int maxStrokeWidth;

    /**
     * 默认的进度条颜色
     */
    protected int defaultProgressColor = 0xFFFC00D1;

    /**
     * 进度条文字大小
     */
    protected int centerTextSize =spToPx(90);

    /**
     * With null attrs, every styled lookup below returns its fallback value.
     */
    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWidthNumber);

        // Each fallback is the field's current value, so an attribute left out of the layout keeps
        // the default from the initializer or the superclass.
        radius = (int) ta.getDimension(R.styleable.RoundProgressBarWidthNumber_radius, radius);
        reachedBarColor = ta.getColor(R.styleable.RoundProgressBarWidthNumber_progress_reached_color1, defaultProgressColor);
        unreachedBarColor = ta.getColor(R.styleable.RoundProgressBarWidthNumber_progress_unreached_color1, 0xffd3d6da);

        reachedBarHeight = (int) ta.getDimension(R.styleable.RoundProgressBarWidthNumber_progress_reached_bar_height1, reachedBarHeight);
        unreachedBarHeight = (int) ta.getDimension(R.styleable.RoundProgressBarWidthNumber_progress_unreached_bar_height1, unreachedBarHeight);
        gapWidth = (int) ta.getDimension(R.styleable.RoundProgressBarWidthNumber_progress_text_offset1, gapWidth);

        centerTextSize = (int) ta.getDimension(R.styleable.RoundProgressBarWidthNumber_progress_text_size1, centerTextSize);
        // All reads must finish before recycle, because the TypedArray must not be used
        // afterwards.
        ta.recycle();
        // paint is inherited and shared by every draw step. onDraw resets its style, colour and
        // width before each use.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setTextSize(centerTextSize);
        paint.setColor(defaultProgressColor);

        paint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        /**
         * 画字
         */
        float textWidth = paint.measureText("");
        // 获得画笔距字符串上下左右的距离
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        canvas.save();
        // Shifting by half the widest stroke keeps the stroke, which is centred on the circle
        // path, from being cut off at the top and left. A stroke of 10 shifts by 5.
        canvas.translate(getPaddingLeft() + maxStrokeWidth / 2, getPaddingTop() + maxStrokeWidth / 2);

        // draw unreached bar
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedBarColor);
        paint.setStrokeWidth(unreachedBarHeight);
        // After the translate, (radius, radius) is the centre of the ring.
        canvas.drawCircle(radius, radius, radius, paint);

        // draw reached bar
        paint.setColor(reachedBarColor);
        paint.setStrokeWidth(reachedBarHeight);

        // The 1.0f forces float division; with integer division any progress below max would give
        // 0. Progress 25 of max 100 gives 0.25 × 360 = 90 degrees.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        // The reached arc starts at three o'clock and runs clockwise, over the same circle as the
        // unreached ring.
        canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), 0, sweepAngle, false, paint);



        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("", radius - textWidth / 2, radius - textHeight, paint);
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Computed here and stored for onDraw's translate.
        maxStrokeWidth = Math.max(reachedBarHeight, unreachedBarHeight);
        // Preferred side length: radius 60, stroke 10 and zero padding give 130.
        int expect = radius * 2 + maxStrokeWidth + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(expect, widthMeasureSpec);
        int height = resolveSize(expect, heightMeasureSpec);
        // The smaller resolved side is used for both sides to keep the view square.
        int realWidth = Math.min(width, height);
        // radius is overwritten to fit the final square, e.g. 130 − 0 − 10 = 120, halved to 60.
        // The next measure pass starts from this value.
        radius = (realWidth - getPaddingLeft() - getPaddingRight() - maxStrokeWidth) / 2;
        setMeasuredDimension(realWidth, realWidth);
    }

}
