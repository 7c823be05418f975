/*
 * A LinearLayout that draws its children shifted by an offset derived from its own top position,
 * so a column of these views appears to follow an arc. Each dispatchDraw reads the height and top,
 * sets the arc radius to three heights, computes translateX and translateY, and applies them
 * through a matrix before the children draw.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import unnamed.DensityUtil;

/**
 * 自定义出现弧形View
 */
public class MatrixView extends LinearLayout {

	private float translateX;
	private float translateY;
	private float arcRadius;//弧形的半径，定义为该view高度的3倍
	private int halfHeight;
	private int height;
	private int parentHeight = 0;

	Context context;

	public MatrixView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	// 根据要弯曲的高度和弧形的半径计算该view要平移的位置
	private void computeTranslation(float deltaY) {
		float angelY = deltaY / arcRadius * 90 + 3;// 弧形对应的角度，所加的值控制边缘弧度，越大边缘更能翘起
		// With height 100 and top 0: halfHeight is 50 and arcRadius 300; the angle is 3 degrees,
		// so radian is asin(0.2) plus 0.052, about 0.254. translateX is then about 250 × 0.251 −
		// 50 ≈ 12.8 before 8 dp is subtracted, and translateY about 250 × (1 − 0.968) ≈ 8 before
		// 15 dp is added.
		double radian = Math.asin(halfHeight / (arcRadius - halfHeight))
				+ Math.toRadians(angelY);// 根据上面的角度计算对应的弧度
		translateX = (float) ((arcRadius - halfHeight) * Math.sin(radian) - halfHeight);
		// 减去的数值是Y轴左、右移动的距离.如果为滑出弧形状,值越大幅度越大
		translateX = translateX
				- DensityUtil.dpToPx(context, 8.0F);

		double arcWidth = (arcRadius - halfHeight) * (1 - Math.cos(radian)); // 弧形悬挂点的偏移
		translateY = (float) (arcWidth - deltaY);
		// 加上的数值是X轴上、下移动的距离。如果离屏幕顶部很近，显示不全，查找这个地方
		translateY = translateY + DensityUtil.dpToPx(context, 15.0F);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();

		int viewTop = getTop();
		Log.e("tag", "top==================" + viewTop);
		height = getHeight();
		halfHeight = height / 2;
		arcRadius = getHeight() * 3;
		computeTranslation(viewTop); // 计算弯曲时需要的平移量
		Matrix m = new Matrix();

		// translateX is negated, so a positive value moves the children left, and a positive
		// translateY moves them down.
		m.preTranslate(-translateX, translateY);

		canvas.concat(m);// 将矩阵连接至画布
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	// 返回view本身需要的大小
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setParentHeight(int parentHeight) {
		this.parentHeight = parentHeight;
	}

}
