/*
 * Draws a dashed white arc and six rows of icon, label, count and unit. Positions are scaled from
 * a 918 by 1237 reference layout to the canvas size. Label and unit positions shift by the
 * measured width of each count, so they stay clear of it. Text sizes come from dp values, icons
 * are drawn at their own pixel size, and setCount replaces the six strings and calls invalidate.
 * onMeasure reports a size only for exact specs.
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
import unnamed.DensityUtil;

public class RoundWai1 extends View {
    private Paint paint;
    private Paint labelPaint;
    private Paint valuePaint;
    /**
     * Counts start as "0", so each row shows a number before setCount is called.
     */
    private String hitCount = "0";
    private String highCount = "0";
    private String smashCount = "0";
    private String liftCount = "0";
    private String dropCount = "0";
    private String flatCount = "0";

    public RoundWai1(Context context) {
        super(context);
        init();
    }

    public RoundWai1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundWai1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Text sizes come from 14 and 19 through DensityUtil.dpToPx and do not scale with the
        // view's size.
        int labelTextSize = DensityUtil.dpToPx(getContext(),14);
        int valueTextSize = DensityUtil.dpToPx(getContext(),19);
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
        // Labels are centred on their x, unlike a default left-aligned paint, which matters for
        // the offset formulas in onDraw.
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(MyApplication.contentFont);
        labelPaint.setTextSize(labelTextSize);

        /*数字*/
        valuePaint = new Paint();
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(MyApplication.redNumberFont);
        valuePaint.setColor(Color.parseColor("#ec4958"));
        valuePaint.setTextSize(valueTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        canvas.drawColor(0x00000000);

        RectF rectF = new RectF();
        // The left edge uses width/7, not a /918 ratio: width 918 gives 131.
        rectF.left = width / 7;
        // The top is negative, so the oval starts above the view: height 1237 gives -200.
        rectF.top = -height*200/1237;
        rectF.right = width*1500/918;
        rectF.bottom = height*1350/1237;
        // The arc starts at 130 degrees and sweeps 250 clockwise.
        canvas.drawArc(rectF, 130, 250, false, paint);

        // Both widths are measured once with valuePaint, not labelPaint, and reused for every row.
        // The width of the first label stands in for all six labels.
        float labelWidth = valuePaint.measureText("击球");
        float unitWidth = valuePaint.measureText("次");
        Drawable hitDrawable = getContext().getResources().getDrawable(R.mipmap.icon_hit);
        Bitmap hitBitmap = BitmapUtils.drawableToBitmap(hitDrawable);
        // Only the position scales with the canvas; the bitmap keeps its own pixel size.
        canvas.drawBitmap(hitBitmap, width*290/918, height*1085/1237, paint);
        float hitWidth = valuePaint.measureText(hitCount);
        // Per row, the count is centred at a base x. The label centre is base+40 minus labelWidth
        // and half the count width. The unit centre is base-10 plus half the count width and
        // unitWidth, so both move outward as the count widens. At width 918 with hitWidth 30,
        // labelWidth 50 and unitWidth 25, this gives label 575, count 600 and unit 630.
        canvas.drawText("击球", width*640/918 - labelWidth - hitWidth/2, height*1155/1237, labelPaint);
        canvas.drawText("次", hitWidth/2 + width*590/918 + unitWidth, height*1155/1237, labelPaint);
        // Each /918 and /1237 term is integer arithmetic, so fractional pixels are dropped before
        // the float offsets are applied.
        canvas.drawText(hitCount, width*600/918, height*1155/1237, valuePaint);

        Drawable highDrawable = getContext().getResources().getDrawable(R.mipmap.icon_awy_high);
        Bitmap highBitmap = BitmapUtils.drawableToBitmap(highDrawable);
        canvas.drawBitmap(highBitmap, width*200/918, height*30/1237, paint);
        Drawable lihgtDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_high);
        Bitmap lihgtBitmap = BitmapUtils.drawableToBitmap(lihgtDrawable);
        canvas.drawBitmap(lihgtBitmap, width*225/918, height*50/1237, paint);
        float highWidth = valuePaint.measureText(highCount);
        // Same layout as the hit row, with base x 570 at reference width.
        canvas.drawText("高远", width*610/918 - labelWidth - highWidth/2, height*140/1237, labelPaint);
        canvas.drawText("次", highWidth/2+width*560/918 + unitWidth, height*140/1237, labelPaint);
        canvas.drawText(highCount, width*570/918, height*140/1237, valuePaint);

        Drawable smashDrawable = getContext().getResources().getDrawable(R.mipmap.icon_smash);
        Bitmap smashBitmap = BitmapUtils.drawableToBitmap(smashDrawable);
        canvas.drawBitmap(smashBitmap, width*120/918, height*200/1237, paint);
        Drawable skeletoDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_sketeton);
        Bitmap skeletonBitmap = BitmapUtils.drawableToBitmap(skeletoDrawable);
        canvas.drawBitmap(skeletonBitmap, width*175/918, height*250/1237, paint);
        float smashWidth = valuePaint.measureText(smashCount);
        // Smash row base x is 540 at reference width. The label is centred at 580 minus the
        // offsets, the unit at 530 plus them.
        canvas.drawText("杀球", width*580/918 - labelWidth - smashWidth/2, height*340/1237, labelPaint);
        canvas.drawText("次", smashWidth / 2 + width * 530 / 918 + unitWidth, height * 340 / 1237, labelPaint);
        canvas.drawText(smashCount, width*540/918 , height*340/1237, valuePaint);

        Drawable liftDrawable = getContext().getResources().getDrawable(R.mipmap.icon_lift);
        Bitmap liftBitmap = BitmapUtils.drawableToBitmap(liftDrawable);
        canvas.drawBitmap(liftBitmap, width*145/918, height*450/1237, paint);
        Drawable arrowDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_arow);
        Bitmap arrowBitmap = BitmapUtils.drawableToBitmap(arrowDrawable);
        canvas.drawBitmap(arrowBitmap, width*165/918, height*470/1237, paint);
        float liftWidth = valuePaint.measureText(liftCount);
        // Lift row: at width 918 with liftWidth 20 and labelWidth 50, the label centre is 540 − 50
        // − 10 = 480, the count is at 500, and the unit is at 10 + 490 + unitWidth.
        canvas.drawText("挑球", width*540/918 - labelWidth - liftWidth/2, height*540/1237, labelPaint);
        canvas.drawText("次", liftWidth/2 + width*490/918 + unitWidth, height*540/1237, labelPaint);
        canvas.drawText(liftCount, width*500/918, height*540/1237, valuePaint);

        // The drop row uses the same base icon as the lift row.
        Drawable dropDrawable = getContext().getResources().getDrawable(R.mipmap.icon_lift);
        Bitmap dropBitmap = BitmapUtils.drawableToBitmap(dropDrawable);
        canvas.drawBitmap(dropBitmap, width*210/918, height*670/1237, paint);
        Drawable swallowDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_swallow);
        Bitmap swallowBitmap = BitmapUtils.drawableToBitmap(swallowDrawable);
        canvas.drawBitmap(swallowBitmap, width*230/918, height*685/1237, paint);
        float dropWidth = valuePaint.measureText(dropCount);
        canvas.drawText("搓球", width*610/918 - labelWidth - dropWidth/2, height*760/1237, labelPaint);
        canvas.drawText("次", dropWidth/2 + width*560/918 + unitWidth, height*760/1237, labelPaint);
        canvas.drawText(dropCount, width*570/918, height*760/1237, valuePaint);

        // The flat row uses the same base icon as the high row.
        Drawable flatDrawable = getContext().getResources().getDrawable(R.mipmap.icon_awy_high);
        Bitmap flatBitmap = BitmapUtils.drawableToBitmap(flatDrawable);
        canvas.drawBitmap(flatBitmap, width*350/918, height*880/1237, paint);
        Drawable arcDrawable = getContext().getResources().getDrawable(R.mipmap.icon_round_hu);
        Bitmap arcBitmap = BitmapUtils.drawableToBitmap(arcDrawable);
        canvas.drawBitmap(arcBitmap, width*380/918, height*910/1237, paint);
        float flatWidth = valuePaint.measureText(flatCount);
        // Flat row base x is 720 at reference width, the furthest right of the six rows.
        canvas.drawText("平抽", width*760/918 - labelWidth - flatWidth/2, height*980/1237, labelPaint);
        canvas.drawText("次", flatWidth/2+width*710/918 + unitWidth, height*980/1237, labelPaint);
        canvas.drawText(flatCount, width*720/918, height*980/1237, valuePaint);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only delegates; the view has no children.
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
     * order; callers must match it. invalidate makes the next onDraw re-measure each count's
     * width.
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
