/*
 * Shows calorie totals in three panels: the selected day, the week that day falls in, and all
 * records together. initView binds the views and registers for EventBus. initData loads the newest
 * recorded date, or zeroes the counters when there is none, and DeviceMessage events reload for a
 * calendar date or after a data update. loadData queries MainTable, sums the CarolineTotal strings
 * and animates the three CountViews. It then clears old highlights with resetViews before setting
 * the day scale, the seven weekday bars and the total axis. The click area hands this fragment to
 * EnergyShareClickListener.
 */
package com.zalriro.sotx.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.beans.WeekDataBean;
import com.zalriro.sotx.view.CountView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextUtil;
import unnamed.DataBaseUtils;
import unnamed.DateUtil;
import unnamed.DeviceMessage;
import unnamed.EnergyShareClickListener;
import de.greenrobot.event.EventBus;
import unnamed.HashUtils;

public class FragmentEnergy extends BaseFragment {

	// 日视图
	private TextView dailyTitle;
	private CountView dailyCountView;
	private TextView dailyUnit;
	private TextView scaleLabel1;
	private TextView scaleLabel2;
	private TextView scaleLabel3;
	private TextView scaleLabel4;
	private TextView scaleLabel5;
	/**
	 * Ordered so that index i is the i-th scale step; setScaleLabels and resetViews walk it by
	 * index.
	 */
	private List<TextView> scaleLabels;
	/**
	 * CarolineTotal strings for the selected date; only the first entry is displayed.
	 */
	private List<String> dayCalories;

	// 周视图
	private TextView weeklyTitle;
	private CountView weeklyCountView;
	private TextView weeklyUnit;
	private TextView dayValue1;
	private TextView dayValue2;
	private TextView dayValue3;
	private TextView dayValue4;
	private TextView dayValue5;
	private TextView dayValue6;
	private TextView dayValue7;
	private TextView dayLabel1;
	private TextView dayLabel2;
	private TextView dayLabel3;
	private TextView dayLabel4;
	private TextView dayLabel5;
	private TextView dayLabel6;
	private TextView dayLabel7;

	// 年视图
	private LinearLayout chartContainer;
	private TextView totalTitle;
	private CountView totalCountView;
	private TextView totalUnit;
	private TextView axisLabel1;
	private TextView axisLabel2;
	private TextView axisLabel3;
	private TextView axisLabel4;
	private TextView axisLabel5;
	private TextView axisLabel6;
	private TextView axisLabel7;
	private TextView axisLabel8;
	private TextView axisLabel9;
	private TextView axisLabel10;
	/**
	 * Ten axis labels for the all-records panel, indexed so that colorIndex - 1 picks the
	 * highlighted one.
	 */
	private List<TextView> axisLabels;


	private String selectedDate;

	private LinearLayout clickArea;

	private String[] dateArgs;
	/**
	 * loadData pairs entry i with weekDates entry i, which relies on both WeekofYear queries
	 * returning rows in the same order.
	 */
	private List<String> weekCalories;
	private List<String> allCalories;
	private int totalCalories;
	private List<String> weekDates;
	/**
	 * Seven strings, one per weekday slot from DateUtil.dayIndexOf; slots without a record hold
	 * "0".
	 */
	private List<String> weekValues;
	private List<TextView> dayValues;
	private List<TextView> dayLabels;
	private WeekDataBean weekData;
	/**
	 * White marks plain labels; highlightColor marks the label or bar that holds the value.
	 */
	private int whiteColor = Color.parseColor("#ffffff");
	private int highlightColor = Color.parseColor("#ec4958");
	private final String tag = "FragmentEnergy";

	/**
	 * Static accessor that gives outside code the total chart container of the given fragment.
	 */
	public static LinearLayout getChartContainer(FragmentEnergy fragment) {
		return fragment.chartContainer;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_energy, null, false);
	}

	@Override
	public void initView(View v) {
		// Guards against EventBus rejecting a repeated registration when initView runs again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// 1.日视图
		dailyCountView = (CountView) v.findViewById(R.id.day_corner_count);
		dailyTitle = (TextView) v.findViewById(R.id.day_title);
		dailyTitle.setTypeface(MyApplication.contentFont);
		dailyTitle.setText(AppContextUtil.getStringRes(R.string.day));
		dailyUnit = (TextView) v.findViewById(R.id.day_corner_unit);
		dailyUnit.setTypeface(MyApplication.contentFont);
		dailyUnit.setText("Cal");
		// 2.日视图刻度线的视图的初始化
		scaleLabel1 = (TextView) v.findViewById(R.id.day_scale1);
		scaleLabel2 = (TextView) v.findViewById(R.id.day_scale2);
		scaleLabel3 = (TextView) v.findViewById(R.id.day_scale3);
		scaleLabel4 = (TextView) v.findViewById(R.id.day_scale4);
		scaleLabel5 = (TextView) v.findViewById(R.id.day_scale5);
		scaleLabels = new ArrayList<TextView>();
		scaleLabels.add(scaleLabel1);
		scaleLabels.add(scaleLabel2);
		scaleLabels.add(scaleLabel3);
		scaleLabels.add(scaleLabel4);
		scaleLabels.add(scaleLabel5);
		// 3.周视图总热量的视图UI的初始化
		weeklyTitle = (TextView) v.findViewById(R.id.week_title);
		weeklyTitle.setTypeface(MyApplication.contentFont);
		weeklyTitle.setText(AppContextUtil.getStringRes(R.string.week));
		weeklyCountView = (CountView) v.findViewById(R.id.week_corner_count);
		weeklyUnit = (TextView) v.findViewById(R.id.week_corner_unit);
		weeklyUnit.setTypeface(MyApplication.contentFont);
		weeklyUnit.setText("Cal");
		// 4.周视图柱形图UI的初始化
		dayValue1 = (TextView) v.findViewById(R.id.week_bar_number1);
		dayValue2 = (TextView) v.findViewById(R.id.week_bar_number2);
		dayValue3 = (TextView) v.findViewById(R.id.week_bar_number3);
		dayValue4 = (TextView) v.findViewById(R.id.week_bar_number4);
		dayValue5 = (TextView) v.findViewById(R.id.week_bar_number5);
		dayValue6 = (TextView) v.findViewById(R.id.week_bar_number6);
		dayValue7 = (TextView) v.findViewById(R.id.week_bar_number7);
		dayLabel1 = (TextView) v.findViewById(R.id.week_bar_day1);
		dayLabel2 = (TextView) v.findViewById(R.id.week_bar_day2);
		dayLabel3 = (TextView) v.findViewById(R.id.week_bar_day3);
		dayLabel4 = (TextView) v.findViewById(R.id.week_bar_day4);
		dayLabel5 = (TextView) v.findViewById(R.id.week_bar_day5);
		dayLabel6 = (TextView) v.findViewById(R.id.week_bar_day6);
		dayLabel7 = (TextView) v.findViewById(R.id.week_bar_day7);
		dayValues = new ArrayList<TextView>();
		dayLabels = new ArrayList<TextView>();
		dayValues.add(dayValue1);
		dayValues.add(dayValue2);
		dayValues.add(dayValue3);
		dayValues.add(dayValue4);
		dayValues.add(dayValue5);
		dayValues.add(dayValue6);
		dayValues.add(dayValue7);
		dayLabels.add(dayLabel1);
		dayLabels.add(dayLabel2);
		dayLabels.add(dayLabel3);
		dayLabels.add(dayLabel4);
		dayLabels.add(dayLabel5);
		dayLabels.add(dayLabel6);
		dayLabels.add(dayLabel7);
		// 5.年视图总体UI的初始化
		totalTitle = (TextView) v.findViewById(R.id.year_title);
		totalTitle.setTypeface(MyApplication.contentFont);
		totalTitle.setText(AppContextUtil.getStringRes(R.string.year));
		totalCountView = (CountView) v.findViewById(R.id.year_corner_count);
		totalUnit = (TextView) v.findViewById(R.id.year_corner_unit);
		totalUnit.setTypeface(MyApplication.contentFont);
		totalUnit.setText("Cal");
		// 6.年视图柱形图UI的初始化
		axisLabel1 = (TextView) v.findViewById(R.id.year_bar_number1);
		axisLabel2 = (TextView) v.findViewById(R.id.year_bar_number2);
		axisLabel3 = (TextView) v.findViewById(R.id.year_bar_number3);
		axisLabel4 = (TextView) v.findViewById(R.id.year_bar_number4);
		axisLabel5 = (TextView) v.findViewById(R.id.year_bar_number5);
		axisLabel6 = (TextView) v.findViewById(R.id.year_bar_number6);
		axisLabel7 = (TextView) v.findViewById(R.id.year_bar_number7);
		axisLabel8 = (TextView) v.findViewById(R.id.year_bar_number8);
		axisLabel9 = (TextView) v.findViewById(R.id.year_bar_number9);
		axisLabel10 = (TextView) v.findViewById(R.id.year_bar_number10);
		axisLabels = new ArrayList<TextView>();
		axisLabels.add(axisLabel1);
		axisLabels.add(axisLabel2);
		axisLabels.add(axisLabel3);
		axisLabels.add(axisLabel4);
		axisLabels.add(axisLabel5);
		axisLabels.add(axisLabel6);
		axisLabels.add(axisLabel7);
		axisLabels.add(axisLabel8);
		axisLabels.add(axisLabel9);
		axisLabels.add(axisLabel10);
		chartContainer = (LinearLayout) v.findViewById(R.id.chart_container);
		// 7.点击事件
		clickArea = (LinearLayout) v.findViewById(R.id.click_body);
		// Clicks anywhere in this area go to an EnergyShareClickListener that is constructed with
		// this fragment.
		clickArea.setOnClickListener(new EnergyShareClickListener(this));
	}

	private void setScaleLabels(int roundValue) {
		for (int i = 0; i < scaleLabels.size(); i++) {
			// Example: a roundValue of 30 gives labels 30, 60, 90, 120 and 150.
			scaleLabels.get(i).setText(roundValue * (i + 1) + "");
		}
	}

	/**
	 * 设置主页面线图的刻度：1为日视图，2为累计总热量
	 */
	@SuppressLint("ResourceAsColor")
	private void updateChart(int maxValue, int index) {
		// Any index other than 1 or 2 changes nothing.
		switch (index) {
		case 1:
			// Integer division sets the step: for 120, 120 / 50 = 2, so the step is 30 and the
			// labels read 30 to 150. Five steps always reach (maxValue / 50 + 1) * 50, which is
			// above any non-negative maxValue, so one label always gets highlighted.
			int dailyRoundValue = (maxValue / 50 + 1) * 10;
			// Each branch below picks the band (step * (k - 1), step * k]; with step 30, a value
			// of 120 falls in (90, 120] and highlights scaleLabel4. Only colors are set, so
			// resetViews must run first to clear the previous highlight.
			setScaleLabels(dailyRoundValue);
			// 高亮数值所在的刻度
			if (maxValue <= dailyRoundValue) {
				scaleLabel1.setTextColor(highlightColor);
			} else if (maxValue <= dailyRoundValue * 2 && maxValue > dailyRoundValue) {
				scaleLabel2.setTextColor(highlightColor);
			} else if (maxValue <= dailyRoundValue * 3 && maxValue > dailyRoundValue * 2) {
				scaleLabel3.setTextColor(highlightColor);
			} else if (maxValue <= dailyRoundValue * 4 && maxValue > dailyRoundValue * 3) {
				scaleLabel4.setTextColor(highlightColor);
			} else if (maxValue <= dailyRoundValue * 5 && maxValue > dailyRoundValue * 4) {
				scaleLabel5.setTextColor(highlightColor);
			}
			break;
		case 2:
			// setAxisLabels chooses its labels and the highlighted index from the digit count of
			// maxValue.
			int totalRoundValue = (maxValue / 1000 + 1) * 100;
			setAxisLabels(totalRoundValue, maxValue);
			break;
		}
	}

	private void loadData(String date) {
		// Reset because the all-records sum below adds onto this field.
		totalCalories = 0;
		// 1.清空上次加载的数据
		if (weekCalories != null) {
			weekCalories.clear();
		}
		if (dayCalories != null) {
			dayCalories.clear();
		}
		if (allCalories != null) {
			allCalories.clear();
		}
		if (weekDates != null) {
			weekDates.clear();
		}
		if (weekValues != null) {
			weekValues.clear();
		}
		// 2.进行数据的初始化
		weekData = new WeekDataBean();
		// weekData was just replaced, so the weekly sum starts over; the seven slots start at "0"
		// so weekdays without a record stay empty.
		weekValues = new ArrayList<String>();
		for (int i = 0; i < 7; i++) {
			weekValues.add("0");
		}
		// The selected date's year-week key filters the three week queries.
		dateArgs = new String[] { DateUtil.yearWeekOf(date) };
		List<MainTable> weekDataList = (List<MainTable>) DataBaseUtils.queryList(MainTable.class, "WeekofYear = ?", dateArgs);
		weekCalories = DataBaseUtils.queryColumn(MainTable.class, "CarolineTotal", "WeekofYear = ?", dateArgs);
		dayCalories = DataBaseUtils.queryColumn(MainTable.class, "CarolineTotal", "SportDate = ?", new String[] { date });
		// No filter: every stored row counts toward the all-records total.
		allCalories = DataBaseUtils.queryColumn(MainTable.class, "CarolineTotal", null, null);
		weekDates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", "WeekofYear = ?", dateArgs);
		// 3.同时得到数据的值，在对应得到相关数据的索引值
		for (String value : weekCalories) {
			weekData.totalCalorie += HashUtils.toInt(value);
		}
		for (int i = 0; i < weekDates.size(); i++) {
			// Remove followed by add at the same index replaces one slot. If dayIndexOf returns 2
			// for a date with "350", weekValues becomes 0, 0, 350, 0, 0, 0, 0. The index must be 0
			// to 6, and a later row for the same weekday overwrites an earlier one.
			int index = DateUtil.dayIndexOf(weekDates.get(i));
			weekValues.remove(index);
			weekValues.add(index, weekCalories.get(i));
		}
		for (String value : allCalories) {
			totalCalories += HashUtils.toInt(value);
		}
		// 4.分别显示日视图、周视图、年视图的数据
		dailyCountView.setTypeface(MyApplication.redNumberFont);
		weeklyCountView.setTypeface(MyApplication.redNumberFont);
		totalCountView.setTypeface(MyApplication.redNumberFont);
		// Only the first row for the day is shown, parsed with Integer.parseInt, so it must be a
		// plain integer string; with no row the counter animates to 0.
		dailyCountView.animateNumber(dayCalories.size() > 0 ? Integer.parseInt(dayCalories.get(0)) : 0);
		weeklyCountView.animateNumber(weekData.totalCalorie);
		totalCountView.animateNumber(totalCalories);
		// 5.先将各个界面进行初始化且上色，然后来进行刻度线的上色(日视图)
		resetViews();
		// The day scale uses the same first-row value as the day counter.
		updateChart(dayCalories.size() > 0 ? Integer.parseInt(dayCalories.get(0)) : 0,
				1);
		// 6.日历选定的日期相应设置柱形图上的Cell及其上面的数字显示(周视图)
		showWeekValues(weekValues);
		// 7.累计总热量的线图的显示的刻度
		updateChart(totalCalories, 2);
	}

	/** 周视图 */
	private void showWeekValues(List<String> weekDataList) {
		// resetViews hid every bar value, and this loop shows all seven again. A "0" slot is left
		// blank and white; any other slot shows its value, with its weekday label, in
		// highlightColor.
		for (int i = 0; i < weekDataList.size(); i++) {
			if ("0".equals(weekDataList.get(i))) {
				dayValues.get(i).setVisibility(View.VISIBLE);
				dayValues.get(i).setText("");
				dayValues.get(i).setTextColor(whiteColor);
				dayLabels.get(i).setTextColor(whiteColor);
			} else {
				dayValues.get(i).setVisibility(View.VISIBLE);
				dayValues.get(i).setText(weekDataList.get(i));
				dayValues.get(i).setTextColor(highlightColor);
				dayLabels.get(i).setTextColor(highlightColor);
			}
		}
	}

	/**
	 * Used when there are no records: only the three counters go to 0, and labels and bars are
	 * left as they were.
	 */
	private void resetCounts() {
		dailyCountView.setTypeface(MyApplication.redNumberFont);
		weeklyCountView.setTypeface(MyApplication.redNumberFont);
		totalCountView.setTypeface(MyApplication.redNumberFont);
		dailyCountView.animateNumber(0);
		weeklyCountView.animateNumber(0);
		totalCountView.animateNumber(0);
	}
	
	/** 主页面线图的横坐标刻度及高亮 */
	private void setAxisLabels(int roundValue, int maxValue) {
		// The labels are ten equal steps, and the step size is chosen by the digit count of
		// maxValue.
		List<Integer> labelValues = new ArrayList<Integer>();
		int colorIndex;
		// 情况一：maxValue为一位或两位数
		if (String.valueOf(maxValue).length() == 1 || String.valueOf(maxValue).length() == 2) {
			// One- and two-digit totals, including 0, use labels 100 to 1000 and always highlight
			// the first label.
			axisLabel1.setTextColor(highlightColor);
			// 初始化labelValues
			for (int i = 0; i < 10; i++) {
				labelValues.add((int) (Math.pow(10, 2) * (i + 1)));
			}
			// 放到界面上显示
			for (int i = 0; i < axisLabels.size(); i++) {
				axisLabels.get(i).setText(labelValues.get(i) + "");
			}
		}
		// 三位数时刻度为100-1000，间隔为100
		else if (String.valueOf(maxValue).length() == 3) {
			for (int i = 0; i < 10; i++) {
				labelValues.add((int) (Math.pow(10, 2) * (i + 1)));
			}
			// Ceil of a double quotient picks the step that holds the value: 250 / 100 = 2.5
			// rounds up to 3, which highlights the 300 label; any three-digit value gives an index
			// from 1 to 10.
			colorIndex = (int) Math.ceil(maxValue / Math.pow(10, 2));
			// 设置顶部数字高亮的文字样式
			axisLabels.get(colorIndex - 1).setTextColor(highlightColor);
			// 横坐标的文字的展示
			for (int i = 0; i < axisLabels.size(); i++) {
				axisLabels.get(i).setText(labelValues.get(i) + "");
			}
		} else {
			String maxString = String.valueOf(maxValue);
			int len = maxString.length();
			for (int i = 0; i < 10; i++) {
				// Four or more digits use a step of 10^(len - 1). For 4500 the step is 1000, the
				// labels read 1k to 10k, and ceil(4.5) = 5 highlights 5k. For 23000 the labels
				// read 10k to 100k, and 30k is highlighted.
				labelValues.add((int) (Math.pow(10, len - 1) * (i + 1)));
			}
			// 根据插值来判断对应区间中的哪根柱子上色,向上取整
			colorIndex = (int) Math.ceil(maxValue / Math.pow(10, len - 1));
			axisLabels.get(colorIndex - 1).setTextColor(highlightColor);
			// 横坐标的文字以k为单位展示
			for (int i = 0; i < axisLabels.size(); i++) {
				// Integer division by 1000 loses nothing here, since every label in this branch is
				// a multiple of 1000.
				axisLabels.get(i).setText((labelValues.get(i) / 1000) + "k");
			}
		}
	}

	/**
	 * Returns every label to white and hides the weekday values, so highlights from the previously
	 * loaded date do not remain before new ones are applied.
	 */
	@SuppressLint("ResourceAsColor")
	private void resetViews() {
		// 1.针对第一个界面日视图
		// 刻度初始化(日视图)
		for (int i = 0; i < scaleLabels.size(); i++) {
			scaleLabels.get(i).setTextColor(whiteColor);
		}
		// 2.针对第二个界面周视图
		for (int i = 0; i < dayValues.size(); i++) {
			dayValues.get(i).setVisibility(View.GONE);
		}
		for (int i = 0; i < dayLabels.size(); i++) {
			dayLabels.get(i).setTextColor(whiteColor);
		}
		// 3.针对第三个界面年界面
		// axisLabel初始化(年视图)
		for (int i = 0; i < axisLabels.size(); i++) {
			axisLabels.get(i).setTextColor(whiteColor);
		}
	}

	@Override
	public void initData() {

		// Newest date first; with no rows the counters animate to 0 instead.
		List<String> allDates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null);
		List<String> sortedDates = DateUtil.sortDatesDescending(allDates);
		if (allDates.size() > 0) {
			selectedDate = sortedDates.get(0);
			loadData(selectedDate);
		} else {
			resetCounts();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(DeviceMessage msg) {
		// 35: 日历选择了日期
		if (msg.value == 35) {
			// Only code 1 is handled for value 35, and it loads the date carried in msg.text.
			switch (msg.code) {
			case 1:
				selectedDate = msg.text;
				loadData(selectedDate);
				break;
			}
		}
		// 13: 数据更新后重新加载最新日期
		if (msg.value == 13) {
			List<String> allDates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null);
			List<String> sortedDates = DateUtil.sortDatesDescending(allDates);
			// Codes 0 and 1 both reload the newest date, or zero the counters when the table is
			// empty.
			switch (msg.code) {
			case 0:
			case 1:
				if (allDates.size() > 0) {
					selectedDate = sortedDates.get(0);
					loadData(selectedDate);
				} else {
					resetCounts();
				}
				Log.d("55555", "主界面数据上传成功");
				break;
			}
		}
	}

	
	@Override
	public void onPause()
	{
		super.onPause();
		// MobclickAgent page timing: the page ends on pause and starts again on resume.
		MobclickAgent.onPageEnd("FragmentEnergy");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("FragmentEnergy");
	}
}
