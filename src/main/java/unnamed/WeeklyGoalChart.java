/*
 * Builds chart data for one week and styles a line chart to show it in hours. createLineData pairs
 * seven fixed weekday labels with one point per value. styleChart takes that LineData, turns off
 * drag and zoom, and fixes both vertical axes to 0-12 with hour labels. It then hides the legend,
 * sets the data and animates.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.zalriro.sotx.application.MyApplication;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class WeeklyGoalChart {

	/**
	 * 设置LineChart的数据源,点击的值，折现，锯齿，小圆点颜色等，X轴的信息
	 * @param count 数据点个数
	 * @param weekValues 每个点的值
	 */
	@SuppressLint("ResourceAsColor")
	public static LineData createLineData(int count, List<String> weekValues) {
		// The labels are fixed at seven, Monday first; point i sits under label i.
		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add("周一");
		xVals.add("周二");
		xVals.add("周三");
		xVals.add("周四");
		xVals.add("周五");
		xVals.add("周六");
		xVals.add("周日");
		
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		
		// weekValues must hold at least count numeric strings. A shorter list makes get() throw, and
		// non-numeric text makes parseFloat throw NumberFormatException. When count is 0 the data set
		// is empty.
		for (int i = 0; i < count; i++) {
			// This Entry takes the value first and the x index second, so "1.5" at i = 2 becomes a
			// 1.5 point over the third label.
			Entry entry = new Entry(Float.parseFloat(weekValues.get(i)), i);
			yVals.add(entry);
		}
		
		LineDataSet dataSet = new LineDataSet(yVals, "周运动目标折线图");// 设置点击的值名称
		dataSet.setLineWidth(1.75f);// 设置绘制的线宽度
		dataSet.setCircleSize(3f);// 设置点大小
		// 是否画弧线
		dataSet.setDrawCubic(true);
		// 是否显示折线的数据的值
		dataSet.setValueTextColor(Color.TRANSPARENT);
		// 数据字体大小
		dataSet.setValueTextSize(10f);
		// 线条的颜色
		dataSet.setColor(Color.parseColor("#ec4958"));
		// 圆点颜色
		dataSet.setCircleColor(Color.parseColor("#ec4958"));
		// 点击时高亮线的颜色
		dataSet.setHighLightColor(Color.parseColor("#ec4958"));
		// 圆中心的小圆颜色
		dataSet.setCircleColorHole(Color.WHITE);
		
		// Point values are drawn transparent above, so this formatter's text, such as "1.5h", is
		// laid out but not visible.
		dataSet.setValueFormatter(new FloatHourFormatter());
		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(dataSet);
		// 组装数据到图标
		LineData data = new LineData(xVals, sets);
		return data;
	}

	/**
	 * 设置LineChart的样式，底部的大背景色是否显示，网格背景色是否显示，XAxis 的y轴数据是否显示等
	 * @param mLineChart 
	 * @param mLineData
	 * @param lineColor 
	 */
	public static void styleChart(LineChart mLineChart,LineData mLineData, int lineColor) {
		//图表边框是否开启
		mLineChart.setDrawBorders(false);
		//是否开启日志
		mLineChart.setLogEnabled(true);
		//设置折现图延伸出来的图标描述
		mLineChart.setDescription("");
		//图表有没有内容时的提示文字
		mLineChart.setNoDataTextDescription("您还没有运动计划，快去实行吧");
		
		//设置绘图区的网格与底部背景相同
		mLineChart.setDrawGridBackground(false);
		//设置底部背景色
		mLineChart.setGridBackgroundColor(0x70FFFFFF);
		//启用或禁止触摸操作
		mLineChart.setTouchEnabled(true);
		//不可以拖动
		mLineChart.setDragEnabled(false);
		// 禁用图表的缩放
		mLineChart.setScaleEnabled(false);
		// 设置xy轴叹缩放
		mLineChart.setPinchZoom(false);
		//设置图标的背景色，通过设置透明，达到简单的修改图表背景的能力
		mLineChart.setBackgroundColor(Color.TRANSPARENT);
		
		
		XAxis xAxis = mLineChart.getXAxis();
		// 底部
		xAxis.setPosition(XAxisPosition.BOTTOM);
		// 是否绘制x坐标轴线
		xAxis.setDrawAxisLine(true);
		// 是否在x轴上绘制网格线。
		xAxis.setDrawGridLines(true);
		// 设置x轴中的网格线宽度。
		xAxis.setGridLineWidth(1);
		// 是否绘制x轴的标签.
		xAxis.setDrawLabels(true);
		// 设置GridLine颜色，与axisline一样的颜色
		xAxis.setGridColor(Color.parseColor("#202e55"));
		//设置x轴的标签提示文字颜色
		xAxis.setTextColor(Color.WHITE);
		// Axis labels use the shared MyApplication.defaultFont typeface.
		xAxis.setTypeface(MyApplication.defaultFont);
		// Only the x axis line is hidden; its vertical grid lines stay visible.
		xAxis.setAxisLineColor(Color.TRANSPARENT);
		xAxis.setAxisLineWidth(1);
		// 重新设置y轴数据的Y坐标轴
		YAxis leftAxis = mLineChart.getAxisLeft();
		// 设置y轴提示文字颜色
		leftAxis.setTextColor(Color.WHITE);
		leftAxis.setTypeface(MyApplication.defaultFont);
		// With this fixed range, hours above 12 fall outside the axis whatever the data hold.
		leftAxis.setAxisMaxValue(12);// 最大值
		leftAxis.setAxisMinValue(0);// 最小值
		// Left labels show whole hours, so a tick at 2.5 reads "2h".
		leftAxis.setValueFormatter(new LeftAxisHourFormatter());// 设置在左侧指定Y轴上的小时
		// YAxis的起始点是否从0开始
		leftAxis.setStartAtZero(false);
		// 是否画限制线在数据之后
		leftAxis.setDrawLimitLinesBehindData(true);
		
		leftAxis.setDrawGridLines(false);
		leftAxis.setDrawAxisLine(true);
		
		//是否绘制坐标轴的标签
		leftAxis.setDrawLabels(true);
		// Both vertical axis lines use the same color as the x grid lines.
		leftAxis.setAxisLineColor(Color.parseColor("#202e55"));
		leftAxis.setAxisLineWidth(1);

		
		YAxis rightAxis = mLineChart.getAxisRight();
		// Right labels are transparent, so only this axis's line shows; its 0-12 range matches the
		// left axis.
		rightAxis.setTextColor(Color.TRANSPARENT);
		rightAxis.setAxisMaxValue(12);// 最大值
		rightAxis.setAxisMinValue(0);// 最小值
		rightAxis.setValueFormatter(new RightAxisHourFormatter());// 设置在右侧指定Y轴上的小时
		// YAxis的起始点是否从0开始
		rightAxis.setStartAtZero(false);
		
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(true);
		
		//是否绘制坐标轴的标签
		rightAxis.setDrawLabels(true);
		rightAxis.setAxisLineColor(Color.parseColor("#202e55"));
		rightAxis.setAxisLineWidth(1);
		
		// 设置数据
		mLineChart.setData(mLineData);
		// 设置图例
		Legend mLegend = mLineChart.getLegend();
		// With the legend off, its form, size and color settings below show only if it is enabled
		// again; the chart then animates along x over 500 ms.
		mLegend.setEnabled(false);
		//图示的样式
		mLegend.setForm(LegendForm.CIRCLE);
		//图示样式大小
		mLegend.setFormSize(6f);
		//图示字体颜色
		mLegend.setTextColor(Color.WHITE);
		//执行动画
		mLineChart.animateX(500);
	}
}
