/*
 * Draws a dashed white arc and six rows, each an icon, a label, a count and a unit, at fixed pixel
 * positions. Nothing scales with the view's size. setCount stores the six count strings and calls
 * invalidate, and onDraw reads them back. Every onDraw loads each drawable again and converts it
 * to a bitmap. onMeasure reports a size only for exact measure specs.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import unnamed.BitmapUtils;

public class RoundWai extends View {
    private Paint paint;
    private Paint labelPaint;
    private Paint valuePaint;
    /**
     * Counts start as empty strings, so no digits show until setCount is called.
     */
    private String hitCount = "";
    private String highCount = "";
    private String smashCount = "";
    private String liftCount = "";
    private String dropCount = "";
    private String flatCount = "";

    public RoundWai(Context context) {
        super(context);
        init();
    }

    public RoundWai(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundWai(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        // Five pixels on and five off with a phase of 1 make the arc dashed. The same paint is
        // also passed to every drawBitmap call.
        PathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paint.setPathEffect(pathEffect);

        /*标签*/
        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        // The size is in raw pixels with no density scaling. The default left alignment makes each
        // label start at its x.
        labelPaint.setTextSize(42);

        /*数字*/
        valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#ec4958"));
        // Counts are centred on their x, unlike the left-aligned labels and units.
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(MyApplication.redNumberFont);
        valuePaint.setTextSize(54);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(0x00000000);

        RectF rectF = new RectF();
        rectF.left = 140;
        rectF.top = -200;
        rectF.right = 1500;
        rectF.bottom = 1350;
        // The oval is 140, -200, 1500, 1350 in pixels, so its top lies above the view. The arc
        // starts at 130 degrees and sweeps 250 clockwise.
        canvas.drawArc(rectF, 130, 250, false, paint);

        // Loading and converting every icon inside onDraw repeats this work on every redraw.
        Drawable hitDrawable = getContext().getResources().getDrawable(R.mipmap.icon_hit);
        Bitmap hitBitmap = BitmapUtils.drawableToBitmap(hitDrawable);
        canvas.drawBitmap(hitBitmap, 300, 1085, paint);
        // Label, count and unit x positions are fixed, so they do not move with the width of the
        // count string.
        canvas.drawText("击球", 410, 1165, labelPaint);
        canvas.drawText("次", 670, 1165, labelPaint);
        canvas.drawText(hitCount, 540, 1165, valuePaint);

        Drawable highDrawable = getContext().getResources().getDrawable(R.mipmap.icon_awy_high);
        Bitmap highBitmap = BitmapUtils.drawableToBitmap(highDrawable);
        // Each of the following rows stacks two bitmaps: a base icon, then an overlay offset from
        // it by a small fixed amount.
        canvas.drawBitmap(highBitmap, 200, 30, paint);
        Drawable lihgtDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_high);
        Bitmap lihgtBitmap = BitmapUtils.drawableToBitmap(lihgtDrawable);
        canvas.drawBitmap(lihgtBitmap, 225, 50, paint);
        canvas.drawText("高远", 380, 150, labelPaint);
        canvas.drawText("次", 640, 150, labelPaint);
        canvas.drawText(highCount, 510, 150, valuePaint);

        Drawable smashDrawable = getContext().getResources().getDrawable(R.mipmap.icon_smash);
        Bitmap smashBitmap = BitmapUtils.drawableToBitmap(smashDrawable);
        canvas.drawBitmap(smashBitmap, 120, 200, paint);
        Drawable skeleteoDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_sketeton);
        Bitmap skeletonBitmap = BitmapUtils.drawableToBitmap(skeleteoDrawable);
        canvas.drawBitmap(skeletonBitmap, 175, 255, paint);
        canvas.drawText("杀球", 350, 350, labelPaint);
        canvas.drawText("次", 610, 350, labelPaint);
        canvas.drawText(smashCount, 480, 350, valuePaint);

        Drawable liftDrawable = getContext().getResources().getDrawable(R.mipmap.icon_lift);
        Bitmap liftBitmap = BitmapUtils.drawableToBitmap(liftDrawable);
        canvas.drawBitmap(liftBitmap, 145, 450, paint);
        Drawable arrowDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_arow);
        Bitmap arrowBitmap = BitmapUtils.drawableToBitmap(arrowDrawable);
        canvas.drawBitmap(arrowBitmap, 165, 470, paint);
        canvas.drawText("挑球", 310, 550, labelPaint);
        canvas.drawText("次", 570, 550, labelPaint);
        canvas.drawText(liftCount, 440, 550, valuePaint);


        // This row uses the same base icon as the lift row above.
        Drawable dropDrawable = getContext().getResources().getDrawable(R.mipmap.icon_lift);
        Bitmap dropBitmap = BitmapUtils.drawableToBitmap(dropDrawable);
        canvas.drawBitmap(dropBitmap, 210, 670, paint);
        Drawable swallowDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_swallow);
        Bitmap swallowBitmap = BitmapUtils.drawableToBitmap(swallowDrawable);
        canvas.drawBitmap(swallowBitmap, 230, 685, paint);
        canvas.drawText("搓球", 370, 770, labelPaint);
        canvas.drawText("次", 630, 770, labelPaint);
        canvas.drawText(dropCount, 500, 770, valuePaint);


        // This row uses the same base icon as the high row.
        Drawable flatDrawable = getContext().getResources().getDrawable(R.mipmap.icon_awy_high);
        Bitmap flatBitmap = BitmapUtils.drawableToBitmap(flatDrawable);
        canvas.drawBitmap(flatBitmap, 350, 880, paint);
        Drawable arcDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_hu);
        Bitmap arcBitmap = BitmapUtils.drawableToBitmap(arcDrawable);
        canvas.drawBitmap(arcBitmap, 380, 915, paint);
        canvas.drawText("平抽", 530, 990, labelPaint);
        canvas.drawText("次", 770, 990, labelPaint);
        canvas.drawText(flatCount, 650, 990, valuePaint);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only delegates; there are no children to place.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // Any non-exact mode gives 0, so the view needs a fixed or parent-imposed size.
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
        setMeasuredDimension(width, height);
    }

    /**
     * Parameters come in the order high, smash, lift, drop, flat, hit, which is not the drawing
     * order; callers must match it.
     */
    public void setCount(String high, String smash, String lift, String drop, String flat, String hit) {
        this.hitCount = hit;
        this.highCount = high;
        this.smashCount = smash;
        this.liftCount = lift;
        this.dropCount = drop;
        this.flatCount = flat;
        invalidate();
    }
}
