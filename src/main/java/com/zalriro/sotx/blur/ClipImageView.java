/*
 * Keeps one bitmap of its own and draws it unscaled at the view's top-left corner instead of using
 * ImageView's normal drawing; setting a new bitmap recycles the previous one first.
 */
package com.zalriro.sotx.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 只在原点绘制自己保存的位图，设置新位图时回收旧位图
 */
public class ClipImageView extends ImageView
{
    /**
     * Owned by this view: it is replaced, and the old one recycled, only through setImageBitmap.
     */
    private Bitmap bitmap;

    public ClipImageView(Context context)
    {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // super.onDraw is skipped, so the ImageView drawable is never rendered; with no bitmap set
        // the view draws nothing.
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, new Paint());
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        if (this.bitmap != null && !this.bitmap.isRecycled())
        {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.bitmap = bitmap;
    }
}
