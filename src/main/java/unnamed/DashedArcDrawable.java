/*
 * Draws a nearly full dashed ring inside a view. The constructor fixes the dash and stroke sizes
 * and builds the paint once. setSize must run before draw, because arcRect stays null until
 * setSize creates it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 一个虚线圆弧
 */
public class DashedArcDrawable implements ArcDrawable
{
	/**
	 * Android measures angles clockwise from 3 o'clock, so 90 starts at the bottom, and 359 leaves
	 * a one-degree gap.
	 */
	private float startAngle = 90, sweepAngle = 359; 
	private int dashOn, dashOff, strokeWidth, viewWidth, viewHeight, margin, color;
	private RectF arcRect;
	private Paint paint;
	private Context context;
	
	
	public DashedArcDrawable(int color, int margin, Context context)
	{
		this.margin = margin;
		this.context = context;
		this.color = color;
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
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);	
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(new DashPathEffect(new float[] { dashOn, dashOff }, 0));
	}
	
	private void updateRect() 
	{
		// Insetting by half the stroke plus the margin keeps the stroke inside the view. With
		// strokeWidth 16, margin 10 and a 200×200 view, leftTop is 18 and the rectangle is
		// (18,18)-(182,182).
		int leftTop = strokeWidth / 2 + margin;
		arcRect = new RectF();
		arcRect.set(leftTop, leftTop, viewWidth - leftTop, viewHeight - leftTop);
	}
	
	//-------------------------------------------------------------------------------------------
	// 接口实现
	//-------------------------------------------------------------------------------------------
	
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
