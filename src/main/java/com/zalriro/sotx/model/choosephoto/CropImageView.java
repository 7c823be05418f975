/*
 * layoutImage places the frame and the picture using the view size, the crop size and the
 * picture's own size. It runs from both setDrawable and onSizeChanged, since either can happen
 * first. A drag only moves the image rectangle, held so the frame stays covered. onDraw paints the
 * picture, darkens the four strips around the frame and outlines it. getCropImage redraws the same
 * rectangle into a cropWidth by cropHeight bitmap, scaled from frame size to output size.
 */
package com.zalriro.sotx.model.choosephoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture under a centred crop frame of the given size (shrunk to fit the view). The picture
 * is scaled to cover the frame and can be dragged; getCropImage returns what lies inside the frame.
 */
public class CropImageView extends View {
	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable drawable;
	private int cropWidth;
	private int cropHeight;
	private final RectF frame = new RectF();
	private final RectF image = new RectF();
	private float lastX;
	private float lastY;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadePaint.setColor(0x99000000);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(0xffffffff);
	}

	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		this.drawable = drawable;
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		layoutImage();
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutImage();
	}

	private void layoutImage() {
		// Before the first layout pass the view has no size; onSizeChanged calls this again once
		// it has one.
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// The frame only shrinks, never grows. A 600x600 crop in a 480x800 view gives fit min(1,
		// 0.8, 1.33) = 0.8 and a 480x480 frame, while a 300x300 crop stays 300x300.
		float fit = Math.min(1f, Math.min((float) getWidth() / cropWidth, (float) getHeight() / cropHeight));
		float fw = cropWidth * fit;
		float fh = cropHeight * fit;
		frame.set((getWidth() - fw) / 2, (getHeight() - fh) / 2, (getWidth() + fw) / 2, (getHeight() + fh) / 2);
		// Drawables without a natural size report -1; the floor of 1 keeps the division below
		// finite.
		int dw = Math.max(1, drawable.getIntrinsicWidth());
		int dh = Math.max(1, drawable.getIntrinsicHeight());
		// Taking the larger ratio makes the picture cover the frame on both axes. A 1000x500
		// picture over a 480x480 frame gets max(0.48, 0.96) = 0.96, so it is drawn at 960x480,
		// centred on the frame.
		float scale = Math.max(fw / dw, fh / dh);
		image.set(frame.centerX() - dw * scale / 2, frame.centerY() - dh * scale / 2,
				frame.centerX() + dw * scale / 2, frame.centerY() + dh * scale / 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && drawable != null) {
			// In the 960x480 example, dx is held to [-240, 240] and dy to [0, 0]. A -300 px drag
			// then moves the picture 240 px, and it cannot move vertically at all.
			float dx = event.getX() - lastX;
			float dy = event.getY() - lastY;
			// the picture always covers the frame
			dx = Math.max(frame.right - image.right, Math.min(frame.left - image.left, dx));
			dy = Math.max(frame.bottom - image.bottom, Math.min(frame.top - image.top, dy));
			image.offset(dx, dy);
			invalidate();
		}
		// The last position is updated on every event, including DOWN, so the first MOVE measures
		// from the touch-down point rather than from the previous gesture.
		lastX = event.getX();
		lastY = event.getY();
		// Returning true claims the whole gesture, so MOVE events keep arriving.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawable == null) {
			return;
		}
		drawable.setBounds(round(image));
		drawable.draw(canvas);
		// The top and bottom strips span the full width, and the side strips span only the frame's
		// height, so no area is shaded twice.
		canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
		canvas.drawRect(frame, framePaint);
	}

	/** The part of the picture inside the frame, at the requested crop size; null without a picture. */
	public Bitmap getCropImage() {
		if (drawable == null || frame.isEmpty()) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The canvas maps frame coordinates to output pixels. With a 480-wide frame and cropWidth
		// 600, scale is 1.25 and frame.left lands at x = 0. The same scale fits the height because
		// the frame keeps the crop's aspect ratio.
		float scale = cropWidth / frame.width();
		canvas.scale(scale, scale);
		canvas.translate(-frame.left, -frame.top);
		drawable.setBounds(round(image));
		drawable.draw(canvas);
		return bitmap;
	}

	private static Rect round(RectF r) {
		return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}
}
