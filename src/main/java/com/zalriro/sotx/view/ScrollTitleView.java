/*
 * Draws five titles in one horizontal row, with the selected title larger and white and the others
 * grey. Positions come from the display width, not the view width, and each step between titles is
 * a quarter of the screen. setMiddle stores the selected index and scrolls the content by that
 * many quarter-screens, so the selected title lands at screen centre. setTitle replaces one
 * title's text and redraws.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zalriro.sotx.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class ScrollTitleView extends View {
    private List<String> titles;
    private float normalTextSize;
    private float selectedTextSize;
    private int normalColor;
    private int selectedColor;

    private int selectedIndex;

    private float itemSpacing;

    private Paint normalPaint;
    private Paint selectedPaint;

    private int viewHeight;
    private int screenWidth;

    public ScrollTitleView(Context context) {
        super(context);
        init(context);
    }

    public ScrollTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        titles = new ArrayList<>();

        // The layout is based on the whole display width, so it assumes the view spans the screen.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        normalTextSize = DensityUtil.spToPx(getContext(),14);
        selectedTextSize = DensityUtil.spToPx(getContext(),17);
        normalColor = Color.GRAY;
        selectedColor = Color.WHITE;
        itemSpacing = 0;

        //--------------------未选中标题paint初始化-------------------------
        normalPaint = new Paint();
        normalPaint.setTextSize(normalTextSize);
        normalPaint.setColor(normalColor);
        normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //--------------------选中标题paint初始化-------------------------
        selectedPaint = new Paint();
        selectedPaint.setTextSize(selectedTextSize);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setTypeface(MyApplication.contentFont);
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        titles.add("运动目标");
        titles.add("能量消耗");
        titles.add("最高球速");
        titles.add("运动风格");
        titles.add("动作分析");

        // Spacing plus one title width equals a quarter screen. With width 1080 and a title 200
        // wide, the spacing is 270 − 200 = 70. screenWidth / 4 is integer division.
        itemSpacing = (screenWidth / 4 - selectedPaint.measureText("运动目标"));
        //设置两个文字画笔之后，可以在onDraw中根据当前选中位置来判断使用哪个画笔，
        //同时onDraw方法会在设置属性刷新之后重新被调用，达到更新画笔的目的
    }

    /**
     * Out-of-range positions are ignored, but the view still redraws.
     */
    public void setTitle(String title, int position) {
        if (position >= 0 && position < titles.size()) {
            titles.set(position, title);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = 0;
        Rect bounds = new Rect();
        for (int i = 0; i < titles.size(); i++) {
            String text = titles.get(i);
            float x = 0;

            //选中状态画笔
            if (i == selectedIndex) {
                selectedPaint.getTextBounds(text, 0, text.length(), bounds);
                float textWidth = selectedPaint.measureText(text);
                x = screenWidth / 2 - textWidth / 2 + i * itemSpacing + width;
                // The baseline is the vertical middle plus 10 dp.
                canvas.drawText(text, x, viewHeight / 2 + DensityUtil.dpToPx(getContext(), 10), selectedPaint);
                width += textWidth;
            } else {
                //未选中状态画笔
                normalPaint.getTextBounds(text, 0, text.length(), bounds);
                // Unselected titles are also measured with selectedPaint, so a title's position
                // does not change when the selection changes.
                float textWidth = selectedPaint.measureText(text);
                x = screenWidth / 2 - textWidth / 2 + i * itemSpacing + width;
                canvas.drawText(text, x, viewHeight / 2 + DensityUtil.dpToPx(getContext(), 10), normalPaint);
                width += textWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is taken from the spec whatever its mode.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The width is far wider than the screen, so the titles can be scrolled into view: 1080
        // gives (72 + 10) × 100 = 8200.
        setMeasuredDimension((screenWidth / 15 + 10) * 100, viewHeight);
    }

    /**
     * 设置中间文字索引
     *
     * @param index
     */
    public void setMiddle(int index) {
        selectedIndex = index;
        // Scrolling by a quarter screen per index moves title i to centre: index 2 scrolls by 540,
        // so title 2 shows at 980 − 540 = 440, centred on 540.
        scrollTo(screenWidth * index / 4, 0);
        invalidate();
    }
}
