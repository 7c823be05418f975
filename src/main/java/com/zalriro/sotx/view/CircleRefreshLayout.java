/*
 * Tracks a downward drag in onTouchEvent as a pull depth and draws a coloured band of that depth
 * across the top, over the children, with a circle centred in it. Any action other than down or
 * move clears the depth and redraws, which removes the indicator.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zalriro.sotx.R;

/**
 * Frame around a pull-to-refresh list. Touches handed to onTouchEvent while the list is at its top
 * draw a pull indicator: a band in AniBackColor whose depth follows the drag, with a circle in
 * AniForeColor (CircleSmaller shrinks it); it springs back when the finger lifts.
 */
public class CircleRefreshLayout extends FrameLayout {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint forePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleSmaller;
    /**
     * -1 means no down was seen; a move then takes its own Y as the start.
     */
    private float downY = -1;
    private float pull;

    public CircleRefreshLayout(Context context) {
        this(context, null);
    }

    public CircleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirCleRefreshLayout);
        backPaint.setColor(a.getColor(R.styleable.CirCleRefreshLayout_AniBackColor, 0xff8fb3ff));
        forePaint.setColor(a.getColor(R.styleable.CirCleRefreshLayout_AniForeColor, 0xffffffff));
        circleSmaller = a.getInt(R.styleable.CirCleRefreshLayout_CircleSmaller, 6);
        a.recycle();
        setWillNotDraw(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = event.getY();
                }
                // Depth is the downward travel clamped to a quarter of the height: on an 800 px
                // view a 300 px drag gives 200 and an upward drag 0.
                pull = Math.max(0, Math.min(event.getY() - downY, getHeight() / 4f));
                invalidate();
                break;
            default:
                downY = -1;
                pull = 0;
                invalidate();
                break;
        }
        // Consumes every event so the whole gesture keeps arriving here.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the indicator lies on top of them.
        super.dispatchDraw(canvas);
        if (pull > 0) {
            canvas.drawRect(0, 0, getWidth(), pull, backPaint);
            // Radius is half the depth scaled by (10 - CircleSmaller) / 10, with CircleSmaller
            // capped at 9 so it stays positive: depth 200 and the default 6 give 100 * 4 / 10 =
            // 40.
            canvas.drawCircle(getWidth() / 2f, pull / 2f, pull / 2f * (10 - Math.min(circleSmaller, 9)) / 10f, forePaint);
        }
    }
}
