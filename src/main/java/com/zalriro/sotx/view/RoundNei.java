/*
 * Draws one red stroked arc over a transparent background. The arc's bounding oval is scaled from
 * the canvas size by fixed ratios and reaches past the canvas edges, so only part of the oval
 * shows. The view takes a size only when the parent gives an exact measure spec.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundNei extends View {
    private Paint paint;

    public RoundNei(Context context) {
        super(context);
        initPaint();
    }

    public RoundNei(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RoundNei(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating before any drawing tilts everything drawn later by ten degrees
        // counter-clockwise about the canvas origin, the top-left corner, not about the centre.
        canvas.rotate(-10);
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ec4958"));
        canvas.drawColor(Color.TRANSPARENT);

        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);

        RectF rectF = new RectF();
        // Integer ratios over a 918 by 1237 reference: at exactly that canvas size the oval is
        // 110, -200, 1760, 1350, so its top and right edges lie outside the canvas.
        rectF.left = width*110/918 ;
        rectF.top = -height*200/1237;
        rectF.right = width*1760/918;
        rectF.bottom = height*1350/1237;
        // Sweeps 250 degrees clockwise from 150 degrees, where 0 is three o'clock; useCenter false
        // leaves an open curve with no wedge lines.
        canvas.drawArc(rectF,150,250 ,false , paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // Any mode other than EXACTLY, such as wrap_content, yields a size of 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = 0;

        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = 0;

        }
        setMeasuredDimension(width,height);

    }
}
