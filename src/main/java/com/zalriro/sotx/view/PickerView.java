package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.PickerSelectListener;

/**
 * A vertical wheel of strings: the selected item sits in the middle, dragging scrolls the
 * items, and on release the wheel settles on an item and reports it.
 */
public class PickerView extends View {

	/** Pixels moved toward rest per animation step. */
	protected static final float SPEED = 2.0F;

	protected List<String> data = new ArrayList<String>();
	protected int selected;
	/** Drag offset of the middle item from the centre, in pixels. */
	protected float moveLen;
	private float lastY;
	private PickerSelectListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Handler settleHandler = new Handler();
	private final Runnable settleStep = new Runnable() {
		@Override
		public void run() {
			if (Math.abs(moveLen) < SPEED) {
				moveLen = 0;
				invalidate();
				performSelect();
			} else {
				moveLen -= moveLen / Math.abs(moveLen) * SPEED;
				invalidate();
				settleHandler.postDelayed(this, 10);
			}
		}
	};

	public PickerView(Context context) {
		this(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(List<String> datas) {
		data = datas != null ? datas : new ArrayList<String>();
		selected = Math.min(selected, Math.max(0, data.size() - 1));
		invalidate();
	}

	public void setSelected(int index) {
		if (index >= 0 && index < data.size()) {
			selected = index;
			moveLen = 0;
			invalidate();
		}
	}

	public void setOnSelectListener(PickerSelectListener listener) {
		this.listener = listener;
	}

	/** Tells the listener which item the wheel rests on. */
	protected void performSelect() {
		if (listener != null && selected < data.size()) {
			listener.onSelect(data.get(selected));
		}
	}

	protected float itemHeight() {
		return getHeight() > 0 ? getHeight() / 5f : 40f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = itemHeight();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		for (int i = -2; i <= 2; i++) {
			int index = selected + i;
			if (index < 0 || index >= data.size()) {
				continue;
			}
			float y = cy + i * h + moveLen;
			float scale = 1f - Math.min(1f, Math.abs(y - cy) / (2.5f * h));
			paint.setTextSize(h * (0.35f + 0.25f * scale));
			paint.setColor(i == 0 ? 0xFF1B5E20 : 0xFF9E9E9E);
			paint.setAlpha((int) (90 + 165 * scale));
			Paint.FontMetrics fm = paint.getFontMetrics();
			canvas.drawText(data.get(index), cx, y - (fm.ascent + fm.descent) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			stopSettling();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveLen += event.getY() - lastY;
			lastY = event.getY();
			float h = itemHeight();
			while (moveLen > h / 2 && selected > 0) {
				selected--;
				moveLen -= h;
			}
			while (moveLen < -h / 2 && selected < data.size() - 1) {
				selected++;
				moveLen += h;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Past either end the offset is simply drawn back to the first or last item.
			startSettling();
			break;
		}
		return true;
	}

	/** Moves the wheel back to rest step by step, then reports the item. */
	protected void startSettling() {
		settleHandler.post(settleStep);
	}

	protected void stopSettling() {
		settleHandler.removeCallbacks(settleStep);
	}
}
