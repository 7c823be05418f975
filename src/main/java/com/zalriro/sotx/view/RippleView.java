package com.zalriro.sotx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.zalriro.sotx.R;

import unnamed.RippleClickListener;

/**
 * A row or button that answers a tap with a ripple spreading from the touch point and, once the
 * ripple has finished, tells its RippleClickListener. Attributes: rv_color, rv_alpha,
 * rv_rippleDuration (ms), rv_centered (ripple from the middle), rv_type (rectangle fills the
 * view instead of a circle), rv_ripplePadding.
 */
public class RippleView extends RelativeLayout {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int rippleDuration;
	private boolean centered;
	private boolean rectangle;
	private int ripplePadding;
	private RippleClickListener listener;
	private float x;
	private float y;
	private long startTime = -1;

	private final Runnable complete = new Runnable() {
		@Override
		public void run() {
			startTime = -1;
			invalidate();
			if (listener != null) {
				listener.onRippleComplete(RippleView.this);
			}
		}
	};

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
		paint.setColor(a.getColor(R.styleable.RippleView_rv_color, Color.WHITE));
		paint.setAlpha(a.getInt(R.styleable.RippleView_rv_alpha, 90));
		rippleDuration = a.getInt(R.styleable.RippleView_rv_rippleDuration, 400);
		centered = a.getBoolean(R.styleable.RippleView_rv_centered, false);
		rectangle = a.getInt(R.styleable.RippleView_rv_type, 0) == 2;
		ripplePadding = a.getDimensionPixelSize(R.styleable.RippleView_rv_ripplePadding, 0);
		a.recycle();
		setWillNotDraw(false);
		setClickable(true);
	}

	public void setOnRippleCompleteListener(RippleClickListener listener) {
		this.listener = listener;
	}

	/** The touch point is where the ripple starts, also when a child takes the touch. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
		}
		return super.onTouchEvent(event);
	}

	/** A tap starts the ripple; a tap during a ripple is ignored. */
	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (isEnabled() && startTime < 0) {
			if (centered || (x == 0 && y == 0)) {
				x = getWidth() / 2f;
				y = getHeight() / 2f;
			}
			startTime = SystemClock.uptimeMillis();
			invalidate();
			postDelayed(complete, rippleDuration);
		}
		return handled;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (startTime < 0) {
			return;
		}
		float f = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) rippleDuration);
		if (rectangle) {
			canvas.drawRect(ripplePadding, ripplePadding, getWidth() - ripplePadding, getHeight() - ripplePadding, paint);
		} else {
			float radius = f * (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
			canvas.drawCircle(x, y, Math.max(0, radius - ripplePadding), paint);
		}
		postInvalidateOnAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(complete);
		startTime = -1;
		super.onDetachedFromWindow();
	}
}
