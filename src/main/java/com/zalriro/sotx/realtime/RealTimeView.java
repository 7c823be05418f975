/*
 * Draws a speedometer-style gauge: segmented track arcs and a red arc inside circles sized from
 * the view width, a unit label and a numeric reading, a needle bitmap placed on a circle, and a
 * pointer bitmap rotated about the dial centre. setValue stores the target and the shown number,
 * then a ValueAnimator runs from animatedValue to the target. applyAngle turns a value into
 * currentAngle and repaints, and setAnimatedValue records the value the next animation starts
 * from. Paints, rectangles and the animator are only built in onSizeChanged, so a setValue before
 * the first layout repaints but does not animate.
 */
package com.zalriro.sotx.realtime;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimatorUpdateHandler;
import unnamed.AnimationController;
import unnamed.BitmapUtils;
import unnamed.ControllerHolder;
import unnamed.DensityUtil;
import unnamed.ViewRedrawCallback;

public class RealTimeView extends View {

	private ValueAnimator animator;
	/**
	 * Degrees past startAngle, from 0 at value 0 to sweepAngle at maxValue; for example, value 50
	 * of 100 gives 240 * 50 / 100 = 120.
	 */
	private float currentAngle;			// 当前角度：根据刻度值确定起始与当前指针的相对角度值
	private int spareCounter = 0;
	protected int style = 1;
	private List<String> labels;		//刻点数值
	private int maxValue = 100;			// 默认最大值
	private int displayValue = 0;
	private int animDuration = 300;		// 动画时长
	private int targetValue;			// 目标值
	private int initialValue = 0;		// 初试值
	/**
	 * Start point of the next animation; it stays at initialValue (0) unless setAnimatedValue
	 * changes it.
	 */
	private float animatedValue = initialValue;		// 实际动态值
	/**
	 * Canvas angles run clockwise from three o'clock, so 150 to 150 + 240 = 390 (that is, 30)
	 * spans from lower left over the top to lower right, leaving the bottom open.
	 */
	private float startAngle = 150;		// 弧的起始角度
	private float sweepAngle = 240;		// 绘制弧时需要转过的角度
	private int trackWidth = 2;
	private int strokeWidth = 5;
	private Paint trackPaint = new Paint();
	private Paint progressPaint = new Paint();
	private Paint unitPaint = new Paint();
	private Paint valuePaint = new Paint();
	private Paint labelPaint = new Paint();
	private Paint fillPaint = new Paint();
	private Paint sparePaint = new Paint();
	private Paint.Cap strokeCap = Paint.Cap.ROUND;	//画笔头型
	private int trackColor = Color.parseColor("#999999");
	private int progressColor = Color.parseColor("#ec4958");
	private int fillColor = Color.parseColor("#ffffff");
	/**
	 * These defaults are already in pixels, converted from sp when the field is initialised, and
	 * setupAttrs may replace them.
	 */
	private int labelTextSize = DensityUtil.spToPx(getContext(), 14);
	private int spareTextSize = DensityUtil.spToPx(getContext(), 20);
	private int valueTextSize = DensityUtil.spToPx(getContext(), 60);
	private int spareInt = 240;
	private float needleX ;
	private float needleY ;
	PathEffect dashEffect = new DashPathEffect(new float[] {
			DensityUtil.dpToPx(2, getContext()),
			DensityUtil.dpToPx(45, getContext()) }, 0);
	private RectF dialRect = new RectF();
	private RectF progressRect = new RectF();
	private RectF innerRect = new RectF();
	private RectF outerRect = new RectF();
	private RectF pointerRect = new RectF();
	private RectF bandRect = new RectF();
	int smallSpace = DensityUtil.dpToPx(getContext(), 5);
	int mediumSpace = DensityUtil.dpToPx(getContext(), 10);
	int largeSpace = DensityUtil.dpToPx(getContext(), 15);
	int xLargeSpace = DensityUtil.dpToPx(getContext(), 20);
	/**
	 * onDraw only uses index 10, the unit text under the dial centre.
	 */
	String[] characters = {"0","50","100","150","200","250","300","350","400","450","K M/H"};
	private Paint needlePaint=new Paint();
	
	public RealTimeView(Context context) {
		this(context, null, 0);
	}

	public RealTimeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RealTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupAttrs(attrs);
	}

	/**
	 * Each attribute falls back to the current field value when it is absent, so the field
	 * defaults hold for a view built from code with null attrs.
	 */
	private void setupAttrs(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.RealTimeView); // 获取自定义属性的辅助类

		trackColor = ta.getColor(R.styleable.RealTimeView_mOutSideCircleColor,
				trackColor);// 轨道颜色
		progressColor = ta.getColor(R.styleable.RealTimeView_mRedTextColor,
				progressColor);// 进度颜色
		fillColor = ta.getInt(R.styleable.RealTimeView_mWhiteTextColor, fillColor);// 填充颜色
		// Read with getInt, so the result is not converted from sp as the defaults are.
		labelTextSize = ta.getInt(R.styleable.RealTimeView_mUnitTextSize,
				labelTextSize);
		spareTextSize = ta.getInt(R.styleable.RealTimeView_mLabelTextSize,
				spareTextSize);
		valueTextSize = ta.getInt(R.styleable.RealTimeView_mRealSpeedSize,
				valueTextSize);

		// The TypedArray must be recycled once read, and no attribute may be read after this call.
		ta.recycle(); // 关闭辅助类
		initLabels();
	}

	private void initLabels() {
		labels = new ArrayList<String>();
		labels.add("0");
		labels.add("50");
		labels.add("100");
		labels.add("150");
		labels.add("200");
		labels.add("250");
		labels.add("300");
		labels.add("350");
		labels.add("400");
		labels.add("450");
	}

	/**
	 * Copies the current colour and size fields into the paints, so it must run after setupAttrs
	 * for attribute values to take effect; onSizeChanged calls it. The label text takes fillColor,
	 * while the reading, needle and unit text take progressColor.
	 */
	private void initPaints() {
		// 轨迹画笔
		trackPaint.setAntiAlias(true);
		trackPaint.setStrokeCap(strokeCap);
		trackPaint.setStyle(Style.STROKE);
		trackPaint.setColor(trackColor);
		trackPaint.setStrokeWidth(trackWidth);

		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeCap(strokeCap);
		progressPaint.setStyle(Style.STROKE);
		progressPaint.setColor(progressColor);
		progressPaint.setStrokeWidth(strokeWidth);
		
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeCap(strokeCap);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(fillColor);
		fillPaint.setStrokeWidth(strokeWidth);

		labelPaint.setAntiAlias(true);
		labelPaint.setStrokeCap(strokeCap);
		labelPaint.setStyle(Style.FILL);
		labelPaint.setTextAlign(Align.CENTER);
		labelPaint.setColor(fillColor);
		labelPaint.setTextSize(labelTextSize);
		labelPaint.setTypeface(MyApplication.contentFont);
		labelPaint.setStrokeWidth(strokeWidth);
		
		valuePaint.setAntiAlias(true);
		valuePaint.setStrokeCap(strokeCap);
		valuePaint.setTypeface(MyApplication.redNumberFont);
		valuePaint.setStyle(Style.FILL);
		valuePaint.setTextAlign(Align.CENTER);
		valuePaint.setColor(progressColor);
		valuePaint.setTextSize(valueTextSize);
		valuePaint.setStrokeWidth(strokeWidth);
		
		needlePaint=new Paint();
		needlePaint.setAntiAlias(true);
		needlePaint.setStrokeWidth(5);
		needlePaint.setColor(progressColor);
		needlePaint.setStyle(Style.FILL);
		
		unitPaint.setAntiAlias(true);
		unitPaint.setStrokeCap(strokeCap);
		unitPaint.setStyle(Style.FILL);
		unitPaint.setColor(progressColor);
		// The unit size is a fixed 10sp and no attribute changes it.
		unitPaint.setTextSize(DensityUtil.spToPx(getContext(),10));
		unitPaint.setTextAlign(Align.CENTER);
		unitPaint.setTypeface(MyApplication.redNumberFont);
		unitPaint.setStrokeWidth(trackWidth);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onDraw(Canvas canvas) {
		// Later draws cover earlier ones: track arcs, red arcs, unit and number text, the needle
		// bitmap, and finally the rotated pointer bitmap.
		super.onDraw(canvas);
		
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// 绘制刻度底盘
		
		canvas.drawArc(dialRect, 150, 35, false, trackPaint);
		// Five track segments with 6 degree gaps: 150–185, 191–226, 232–267, 273–308, and a longer
		// 314–390 that ends at the sweep's end of 30 degrees.
		canvas.drawArc(dialRect, 191, 35, false, trackPaint);
		canvas.drawArc(dialRect, 232, 35, false, trackPaint);
		canvas.drawArc(dialRect, 273, 35, false, trackPaint);
		canvas.drawArc(dialRect, 314, 76, false, trackPaint);
		// Both red arcs are drawn at fixed angles (150–308 and 312–393), whatever the current
		// value.
		canvas.drawArc(progressRect, 150, 158, false, progressPaint);
		canvas.drawArc(progressRect, 312, 81, false, progressPaint);
		DensityUtil.dpToPx(15, getContext());
		int radius = (width * 5 / 12 - largeSpace * 4);
		float distance = (float) Math.sin(Math.toRadians(currentAngle + startAngle)) * radius;
		float startX = width / 2 + (float) Math.cos(Math.toRadians(currentAngle + startAngle)) * radius;
		float startY = width * 5 / 12;
		float stopY = distance + startY;

		// The unit label sits at the horizontal centre, its baseline two smallSpace units below
		// width / 2.
		canvas.drawText(characters[10], width / 2, width / 2 + smallSpace * 2,labelPaint);
		// Shows displayValue, not the animated value, so the number changes at once while the
		// pointer is still moving.
		canvas.drawText(displayValue+"", width / 2, width / 2 + smallSpace * 11 + 50,valuePaint);
		
		// 指针
		Drawable drawable_jt = getContext().getResources().getDrawable(R.drawable.ic_jt);
		Bitmap needleBitmap = BitmapUtils.drawableToBitmap(drawable_jt);
		int needleHeight = needleBitmap.getHeight();
		int needleWidth = needleBitmap.getWidth();
		// The needle rides a circle centred at (width / 2, width * 5 / 12). With width 1200 and
		// largeSpace 45 px, the radius is 500 - 90 = 410, and at angle 0 (150 degrees) the point
		// is about (600 - 355, 500 + 205) = (245, 705).
		int needleRadius = (width * 5 / 12 - largeSpace * 2);
		float needleDistance = (float) Math.sin(Math.toRadians(currentAngle + startAngle)) * needleRadius;
		needleY = needleDistance + width * 5 / 12;
		needleX = (float) Math.cos(Math.toRadians(currentAngle + startAngle)) * needleRadius + width / 2;
		// Shifting by half the bitmap size puts the bitmap's centre, not its corner, on the circle
		// point.
		canvas.drawBitmap(needleBitmap, needleX-needleWidth / 2, needleY-needleHeight / 2, fillPaint);
		
		AnimationController controller = ControllerHolder.getInstance().createController();
		controller.addListener(new ViewRedrawCallback(this));
		controller.setTargetValue(1.0d);
		
		Drawable drawable_cd = getContext().getResources().getDrawable(R.drawable.ic_cd);
		Bitmap pointerBitmap = BitmapUtils.drawableToBitmap(drawable_cd);
		int pointerBitmapWidth = pointerBitmap.getWidth();
		int pointerBitmapHeight = pointerBitmap.getHeight();
		Matrix matrixPointer=new Matrix();
		// The pointer is first placed upright and centred, with its bottom edge 3 smallSpace above
		// width / 2. It is then turned about the dial centre: upright is 270 degrees, so -120 + 0
		// points at 150 (startAngle) and -120 + 240 points at 390 (the sweep end).
		matrixPointer.postTranslate(width / 2-pointerBitmapWidth/2, width / 2 - smallSpace * 3 - pointerBitmapHeight);
		matrixPointer.postRotate(-120 + currentAngle, width / 2, width * 5 / 12);
		canvas.drawBitmap(pointerBitmap, matrixPointer, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = 0;
		int height = 0;
		// 用MeasureSpec对象封装的
		// MeasureSpec.EXACTLY---准确的,一般当设置width或height为match_parent或指明了具体数值时为这种模式
		// MeasureSpec.AT_MOST--最大值,当设置为wrap_content时为这种模式，大小不能大于父容器
		// MeasureSpec.UNSPECIFIED--默认值,较少用
		// 参数信息是放在32位的int值的高2位和低30位中
		// getMode：得到高两位的值，得到的是xxx１＜＜３０的值
		// getSize：得到的低30位的值，这里得到的是xxx,与上一步骤相对应
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);// 得到高两位的值，宽度
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);// 得到的低30位的值，
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);// 得到高两位的值高度
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);// 得到的低30位的值，

		// Only an exact spec gives a size; wrap_content (AT_MOST) and UNSPECIFIED measure as 0, so
		// the view needs match_parent or a fixed size to show.
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			width = 0;
		} else if (widthMode == MeasureSpec.UNSPECIFIED) {
			width = 0;
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {

			height = 0;
		} else if (heightMode == MeasureSpec.UNSPECIFIED) {

			height = 0;
		}

		setMeasuredDimension(width, height);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Rectangles first, then paints, then a repaint. The animator is created here, so each
		// size change replaces it with a new one.
		computeRects();
		initPaints();
		invalidate();
		initAnimator();
	}

	/**
	 * Every rectangle spans width / 12 + inset to width * 11 / 12 - inset across, and inset to
	 * width * 10 / 12 - inset down, giving the same span both ways. Each is a circle centred at
	 * (width / 2, width * 5 / 12) and ignores the height.
	 */
	private void computeRects() {
		int width = getWidth();
		int height = getHeight();
		outerRect = new RectF(largeSpace+width / 12,largeSpace, width * 11 / 12 - largeSpace,width * 10 / 12 - largeSpace);
		dialRect = new RectF(mediumSpace+width / 12,mediumSpace, width * 11 / 12 - mediumSpace,width * 10 / 12 - mediumSpace);
		progressRect = new RectF(largeSpace*2+width / 12,largeSpace*2, width * 11 / 12 - largeSpace*2,width * 10 / 12 - largeSpace*2);
		innerRect = new RectF(smallSpace * 7+width / 12,smallSpace * 7, width * 11 / 12 - smallSpace * 7,width * 10 / 12 - smallSpace * 7);
		bandRect = new RectF(largeSpace*2+width / 12,largeSpace*2, width * 11 / 12 -  largeSpace*2,width * 10 / 12 - largeSpace*2);
	}

	private void initAnimator() {
		animator = new ValueAnimator();
		// startAnimation replaces this interpolator with a BounceInterpolator before each run.
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new AnimatorUpdateHandler(this));
	}

	private void setAngle(float currentValue) {
		// The value is not clamped; with maxValue 100, a value of 150 gives 360 degrees, past the
		// 240-degree sweep.
		this.currentAngle = sweepAngle * currentValue / maxValue;
		invalidate();
	}

	public static void applyAngle(RealTimeView v, float currentAngle) {
		v.setAngle(currentAngle);
	}

	private void startAnimation() {
		if (animator != null) {
			// Each call restarts the animator from animatedValue to the new target, over
			// animDuration (300 ms).
			animator.setFloatValues(animatedValue, targetValue);
			animator.setDuration(animDuration);
			animator.setInterpolator(new BounceInterpolator());
			animator.start();
		}
	}

	public static void setAnimatedValue(RealTimeView v, float animatedValue) {
		v.animatedValue = animatedValue;
	}

	public void setValue(int targetValue, int displayValue, boolean isJS) {
		// targetValue drives the pointer animation and displayValue the printed number; invalidate
		// shows the new number before the pointer moves.
		this.targetValue = targetValue;
		this.displayValue = displayValue;
		invalidate();
		startAnimation();
	}
}
