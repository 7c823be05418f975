/*
 * Strokes the outline of a five-sided shape and fills chosen horizontal bands inside it. onDraw
 * strokes the outline 3 px wide, then builds five band paths scaled to the canvas. If
 * setPostionAndColor has supplied a map, each entry fills one band by clipping to its path and
 * flooding the clip with the entry's color. Map keys index the band list, so only 0 to 4 are
 * valid.
 */
package com.zalriro.sotx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("Recycle")
public class FivePointStart extends View{

	private Paint paint;
	private Map<Integer, Integer> positionColors;

	public FivePointStart(Context context) {
		super(context);
		initPaint();
	}

	public FivePointStart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public FivePointStart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * Bands run bottom to top: 0 spans 0.58 to 0.66 of the height, 1 spans 0.49 to 0.58, 2 spans
	 * 0.4 to 0.49, 3 spans 0.3 to 0.4, and 4 is the triangle up to the apex at 0.2. Their side
	 * corners lie on the outline's edges: on the left edge from (0.2w, 0.4h) to (0.3w, 0.66h), the
	 * point at 0.58h has x about 0.27w, so the bands tile the outline.
	 */
	private List<Path> buildPaths(int width, int height) {
		List<Path> result = new ArrayList<Path>();

		// 第一层
		Path bottomyellow = new Path();
		// Integer expressions such as width * 3 / 10 truncate (width 105 gives 31), while the
		// float ones keep fractions, so shared edges can differ by under a pixel.
		bottomyellow.moveTo(width * 3 / 10, (float) (height * 6.6 / 10));
		bottomyellow.lineTo(width * 7 / 10, (float) (height * 6.6 / 10));
		bottomyellow.lineTo((float) (width * 7.3 / 10), (float) (height * 5.8 / 10));
		bottomyellow.lineTo((float) (width * 2.7 / 10), (float) (height * 5.8 / 10));
		bottomyellow.close();
		result.add(bottomyellow);

		// 第二层
		Path buttomblue = new Path();
		buttomblue.moveTo((float) (width * 2.7 / 10), (float) (height * 5.8 / 10));
		buttomblue.lineTo((float) (width * 7.3 / 10), (float) (height * 5.8 / 10));
		buttomblue.lineTo((float) (width * 7.65 / 10), (float) (height * 4.9 / 10));
		buttomblue.lineTo((float) (width * 2.35 / 10), (float) (height * 4.9 / 10));
		buttomblue.close();
		result.add(buttomblue);

		// 第三层
		Path medium = new Path();
		medium.moveTo((float) (width * 2.35 / 10), (float) (height * 4.9 / 10));
		medium.lineTo((float) (width * 7.65 / 10), (float) (height * 4.9 / 10));
		medium.lineTo(width * 8 / 10, height * 4 / 10);
		medium.lineTo(width * 2 / 10, height * 4 / 10);
		medium.close();
		result.add(medium);
		
		// 第四层
		Path heightTrian = new Path();
		heightTrian.moveTo(width * 2 / 10, height * 4 / 10);
		heightTrian.lineTo(width * 8 / 10, height * 4 / 10);
		heightTrian.lineTo((float) (width * 6.5 / 10), height * 3 / 10);
		heightTrian.lineTo((float) (width * 3.5 / 10), height * 3 / 10);
		heightTrian.close();
		result.add(heightTrian);
		
		// 第五层
		Path yPart = new Path();
		yPart.moveTo((float) (width * 3.5 / 10), height * 3 / 10);
		yPart.lineTo((float) (width * 6.5 / 10), height * 3 / 10);
		yPart.lineTo(width / 2, height * 2 / 10);
		yPart.close();
		result.add(yPart);

		return result;
	}

	// 初始化画笔
	private void initPaint() {
		paint = new Paint();
	}

	// 填充颜色
	private void drawClippedColors(Canvas canvas, List<Path> paths,
			final Map<Integer, Integer> posClrMap) {

		// fill each clip area with its assigned color
		for (Map.Entry<Integer, Integer> entry : posClrMap.entrySet()) {
			// Saving before the clip and restoring after it keeps each clip from narrowing the
			// next band's fill.
			canvas.save();
			// A key outside 0 to 4 makes this list lookup throw IndexOutOfBoundsException.
			canvas.clipPath(paths.get(entry.getKey()));
			canvas.drawColor(entry.getValue());
			canvas.restore();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setAntiAlias(true); // 设置画笔抗锯齿
		paint.setColor(Color.parseColor("#2e395d"));
		canvas.drawColor(Color.TRANSPARENT);

		// 设置画笔的线宽为3，画空心需要用到
		paint.setStrokeWidth(3);

		paint.setStyle(Paint.Style.STROKE);

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// 创建路径
		Path path = new Path();

		// 顶点位置
		path.moveTo(width / 2, height * 2 / 10);
		// 不规则凸五边形最宽的地方
		path.lineTo(width * 2 / 10, height * 4 / 10);
		path.lineTo(width * 3 / 10, (float) (height * 6.6 / 10));
		// 构成底边的顶点
		path.lineTo(width * 7 / 10, (float) (height * 6.6 / 10));
		// 不规则凸五边形最宽的另外一个顶点
		path.lineTo(width * 8 / 10, height * 4 / 10);
		// 封闭
		path.close();

		// 绘制路径
		canvas.drawPath(path, paint);

		// 填充颜色
		List<Path> paths = buildPaths(width, height);
		// Until setPostionAndColor is called only the outline is drawn.
		if (positionColors == null) {
			return;
		}
		drawClippedColors(canvas, paths, positionColors);
	}

	// 设置某一部分不同的颜色
	public void setPostionAndColor(Map<Integer, Integer> positionColors) {
		// The map is kept by reference and read on each draw; this method requests no redraw, so
		// the colors appear on the next draw.
		this.positionColors = positionColors;
	}

}
