/*
 * Draws a bitmap from resources at its natural size, then a round-capped red arc on top whose
 * sweep comes from setDegree. init derives the stroke width, circle centre, radius and arc
 * rectangle once from the bitmap's pixel size. onMeasure reports the bitmap's size whatever the
 * parent asks for, so the arc always lines up with the image.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zalriro.sotx.R;

import unnamed.DensityUtil;

public class RoundPrograssBar extends View {

    private Bitmap bitmap;
    private Paint paint;
    private RectF arcRect;
    private float strokeWidth;
    private float radius;
    private Point center;
    private float sweepAngle;
    private Paint arcPaint;
    private TextPaint textPaint;

    public RoundPrograssBar(Context context) {
        super(context);
        init();
    }

    public RoundPrograssBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundPrograssBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private RectF makeRect(float left, float top, float right, float bottom) {
        return new RectF(left, top, right, bottom);
    }

    private void init() {
        paint = new Paint();
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.round_prograss_bar_img);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#ec4958"));



        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.spToPx(getContext(), 35));
        textPaint.setAntiAlias(true);

        // The stroke is 12/261 of the bitmap width, so a 261-pixel-wide bitmap gives a stroke of
        // 12.
        strokeWidth = bitmap.getWidth() * 12 / 261f;
        arcPaint.setStrokeWidth(strokeWidth);

        // arc values, center in pixels
        float midX = bitmap.getWidth() / 2;
        float midY = bitmap.getHeight() / 2;
        // Subtracting the stroke keeps the stroke, which is centred on the path, inside the
        // bitmap. For width 261 and stroke 12, midX is 130 because of integer division, the radius
        // is 124.5, and the outer edge lands near 260.5.
        radius = (bitmap.getWidth() - strokeWidth) / 2;
        center = new Point((int) midX, (int) midY);
        // The rectangle is a square built from the width-based radius, so a non-square bitmap
        // still gets a circle sized by its width.
        arcRect = makeRect(center.x - radius, center.y - radius,
                center.x + radius, center.y + radius);

    }

    private void drawProgressArc(Canvas canvas) {
        // Starts at three o'clock and sweeps clockwise by sweepAngle; a sweep of 360 or more draws
        // the full circle.
        canvas.drawArc(arcRect, 0, sweepAngle, false, arcPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is drawn first so the arc paints over it.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        drawProgressArc(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever super decides is replaced by the bitmap's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * The value is used directly as degrees of sweep, and invalidate schedules a redraw that uses
     * it.
     */
    public void setDegree(double degree) {
        sweepAngle = (float) degree;
        invalidate();
    }
}
