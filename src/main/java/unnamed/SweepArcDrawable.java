/*
 * Draws a dashed arc that starts at the bottom of the view and whose length tracks progress. The
 * constructor fixes the dash and stroke sizes once. setSize builds the rectangle and must come
 * before draw, while setProgress can be called at any time and takes effect on the next draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 这个圆弧带有一个进度值
 */
public class SweepArcDrawable implements ProgressArcDrawable
{
	private float startAngle = 90, sweepAngle = 0; 
	private int dashOn, dashOff, strokeWidth, viewWidth, viewHeight, margin, color;
	private float maxProgress;
	private RectF arcRect;
	private Context context;
	
	protected Paint paint;
	
	
	public SweepArcDrawable(int color, float maxProgress, int margin, Context context)
	{
		this.color = color;
		this.maxProgress = maxProgress;
		this.margin = margin;
		this.context = context;
		initDimensions();
		initPaint();
	}
	
	private void initDimensions() 
	{
		dashOn = DensityUtil.dpToPx(1, context);
		dashOff = DensityUtil.dpToPx(5, context);
		strokeWidth = DensityUtil.dpToPx(8, context);
	}	
	
	private void initPaint()
	{
		buildPaint();
	}
	
	private void buildPaint()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);	
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(new DashPathEffect(new float[] { dashOn, dashOff }, 0));
	}
	
	private void updateRect() 
	{
		// Half the stroke plus the margin keeps the stroke inside the view bounds.
		int leftTop = strokeWidth / 2 + margin;
		arcRect = new RectF();
		arcRect.set(leftTop, leftTop, viewWidth - leftTop, viewHeight - leftTop);
	}
	
	//-------------------------------------------------------------------------------------------
	// 接口实现
	//-------------------------------------------------------------------------------------------
	
	@Override
	public void setProgress(float progress) 
	{
		// With maxProgress 100, progress 25 gives 90 degrees, a quarter ring. Progress above
		// maxProgress sweeps past a full circle, and maxProgress 0 gives an infinite or NaN angle
		// rather than an exception.
		sweepAngle = 360 * progress / maxProgress;
	}
	
	@Override
	public void setSize(int width, int height) 
	{
		viewWidth = width;
		viewHeight = height;
		updateRect();
	}
	
	@Override
	public void draw(Canvas canvas) 
	{
		canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
	}
}
