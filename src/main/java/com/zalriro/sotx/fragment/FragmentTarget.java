/*
 * Shows the current week's sport time against a target in hours, as a cumulative line chart, a
 * total duration, the target and the percentage reached. Weekly rows come from the MainTable
 * database table, and the week is chosen from the first date that DateUtil.sortDatesDescending
 * returns or from the text of an event. The target comes from TimeStore and from EventBus
 * DeviceMessage events, which can also store a target from the server or trigger a reload.
 * loadWeekData fills weekData and updatePercent reads it, so no percentage is written until a week
 * has loaded. initData uses views that initView looks up, so initView must run first.
 */
package com.zalriro.sotx.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.activity.SetTargetActivity;
import com.zalriro.sotx.activity.ShareActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.beans.SportMainBean;
import com.zalriro.sotx.beans.WeekDataBean;
import com.zalriro.sotx.view.TypeFaceTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextUtil;
import unnamed.BitmapUtils;
import unnamed.DataBaseUtils;
import unnamed.DateUtil;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.FormatUtils;
import unnamed.HashUtils;
import unnamed.Logger;
import unnamed.SportApiClient;
import unnamed.SportBeanDateComparator;
import unnamed.StoragePaths;
import unnamed.TimeStore;
import unnamed.WeeklyGoalChart;

public class FragmentTarget extends BaseFragment implements View.OnClickListener {
	private final String pageName = "FragmentTarget";
	private TextView percentText;
	private TextView durationText;
	private LineChart lineChart;
	private LinearLayout weekLayout;
	
	private LinearLayout setTargetLayout;
	private LinearLayout captureLayout;
	private LinearLayout shareLayout;
	private TypeFaceTextView labelText;
	private TextView titleText;
	private TextView hoursText;
	private TextView subtitleText;
	private TextView emptyText;
	private String todayText;
	private Date today;
	/**
	 * Cumulative hours per weekday index, as strings, with one entry for each day up to the last
	 * recorded day; this list is passed to WeeklyGoalChart.
	 */
	private List<String> weekValues;
	/**
	 * Holds a date taken from the SportDate column or from an event's text; loadWeekData maps it
	 * with DateUtil.yearWeekOf to the WeekofYear value its queries use.
	 */
	private String weekOfYear;
	private String[] weekArgs;
	/**
	 * Stays null until loadWeekData first runs, and updatePercent leaves the percentage untouched
	 * while it is null. Its weekSportTime is the week's SportDuration values added up as minutes.
	 */
	private WeekDataBean weekData;
	
	private int currentType = 0;
	
	/**
	 * 本周运动小时数
	 */
	private int weekHours;

	/**
	 * Holds the week's records after loadWeekData converts and sorts them; it is cleared on each
	 * load, so a reload does not add to old entries.
	 */
	List<SportMainBean> sportList = new ArrayList<SportMainBean>();
	
	/**
	 * Set from the target text of a value-54 event.
	 */
	private int targetHours = 0;
	/**
	 * Running total in hours for the chart; it is reset at the start of each loadWeekData.
	 */
	private float weekTotal = 0f;
	
	private SportApiClient dataRequest;
	
	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_sport_target, null, false);
	}

	@Override
	public void initData() {
		dataRequest = new SportApiClient();
		//从数据库中获取日期
		List<String> dates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null);
		// These are all dates in the table, not just this week's. The first element of the sorted
		// list picks the week to show, and with no rows the chart shows seven zero points instead.
		List<String> sortedDates = DateUtil.sortDatesDescending(dates);
		
		if(dates.size() > 0) {
			weekOfYear = sortedDates.get(0);
			loadWeekData();
		} else {
			showEmptyChart();
		}
		
		// The target text also serves as state: updatePercent with status "1" parses the number
		// back out of hoursText, so the text must keep the "<n>h" form.
		hoursText.setTypeface(MyApplication.redNumberFont);
		//获取本周目标运动时间
		String time = TimeStore.getTarget();
		// A missing or empty target shows 0h. The percentage is only written here if a week has
		// already loaded, because updatePercent needs weekData.
		if(time == null || "".equals(time)) {
			hoursText.setText("0h");
			updatePercent("0", "0");
		} else {
			hoursText.setText(time + "h");
			updatePercent(time + "", "0");
		}
	}

	@Override
	public void initView(View view) {
		// The check stops a repeated initView from registering twice; onDestroy unregisters.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		today = FormatUtils.now();
		todayText = FormatUtils.formatDate(today);
		lineChart = (LineChart)view.findViewById(R.id.wave_chart);
		weekLayout = (LinearLayout)view.findViewById(R.id.layout_week);
		setTargetLayout = (LinearLayout)view.findViewById(R.id.layout_trigger);
		captureLayout = (LinearLayout)view.findViewById(R.id.layout_capture);
		shareLayout = (LinearLayout)view.findViewById(R.id.share_layout);
		
		percentText = (TextView)view.findViewById(R.id.text_percent);
		titleText = (TextView)view.findViewById(R.id.text_title);
		labelText = (TypeFaceTextView)view.findViewById(R.id.target_hours_label);
		subtitleText = (TextView)view.findViewById(R.id.hours_label);
		
		percentText.setTypeface(MyApplication.redNumberFont);
		
		titleText.setTypeface(MyApplication.contentFont);
		subtitleText.setTypeface(MyApplication.contentFont);
		
		titleText.setText(AppContextUtil.getStringRes(R.string.sport_text_time_intro));
		labelText.setText(AppContextUtil.getStringRes(R.string.sport_text_ht));
		subtitleText.setText(AppContextUtil.getStringRes(R.string.sport_text_week_time_target));
		
		durationText = (TextView)view.findViewById(R.id.text_duration);
		hoursText = (TextView)view.findViewById(R.id.text_hours);
		emptyText = (TextView)view.findViewById(R.id.text_empty);
		
		// Only these two layouts send clicks to onClick.
		setTargetLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_trigger:
			MainActivity mainActivity = (MainActivity)getActivity();
			// The root layout is captured into app.courtBitmap before SetTargetActivity starts, so
			// the bitmap shows this screen as it was when tapped.
			app.courtBitmap = BitmapUtils.captureView(mainActivity.rootLayout);
			SetTargetActivity.start(getActivity());
			break;
		case R.id.share_layout:
			// The share layout is written to StoragePaths.shareImagePath and then captured again
			// for ShareActivity.
			BitmapUtils.saveBitmap(BitmapUtils.captureView(captureLayout), StoragePaths.shareImagePath);
			ShareActivity.start(getActivity(), BitmapUtils.captureView(captureLayout));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 读取本周的运动数据并绘制曲线
	 */
	private void loadWeekData() {
		weekTotal = 0;
		weekData = new WeekDataBean();
		weekValues = new ArrayList<String>();
		// A one-element argument array for the "WeekofYear = ?" placeholder in the three queries
		// below.
		weekArgs = new String[] {DateUtil.yearWeekOf(weekOfYear)};
		List<MainTable> weekActivities = (List<MainTable>) DataBaseUtils.queryList(MainTable.class, "WeekofYear = ?", weekArgs);
		//所有运动时间Duration
		weekData.weekSportTime = 0;
		
		// Durations and dates come from two queries with the same filter, and the loop below pairs
		// them by index. That pairing assumes both queries return rows in the same order; j stops
		// at the shorter list.
		List<String> durations = DataBaseUtils.queryColumn(MainTable.class, "SportDuration", "WeekofYear = ?", weekArgs);
		List<String> dates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", "WeekofYear = ?", weekArgs);
		
		//最后一条记录的日期在一周中的序号
		int lastDay = DateUtil.dayIndexOf(dates.get(dates.size() - 1));
		// Builds one cumulative point per day from index 0 to lastDay: each day adds the minutes of
		// the records on that weekday. Records of 30 min on day 0 and 90 min on day 2 give 0.5,
		// 0.5, 2.0.
		for (int i = 0; i < lastDay + 1; i++) {
			for (int j = 0; j < dates.size() && j < durations.size(); j++) {
				if (DateUtil.dayIndexOf(dates.get(j)) == i) {
					// Each record's minutes are converted to hours and rounded to one decimal by
					// parseOneDecimal before they are added, so the chart total can differ a
					// little from weekSportTime / 60.
					weekTotal = weekTotal + FormatUtils.parseOneDecimal(Integer.parseInt(durations.get(j))/60.0);
				}
			}
			// A day with no record repeats the running total, so the curve stays flat.
			weekValues.add(i, weekTotal + "");
		}
		/**
		 *  所有运动时间
		 */
		for(String sportDuration : durations) {
			// weekSportTime is the exact minute total. It drives the duration text and the
			// percentage, while weekTotal only drives the chart.
			weekData.weekSportTime = weekData.weekSportTime + HashUtils.toInt(sportDuration);
		}
		emptyText.setVisibility(View.GONE);
		lineChart.setVisibility(View.VISIBLE);
		// The chart gets one point per entry of weekValues, which is lastDay + 1 points.
		LineData data = WeeklyGoalChart.createLineData(weekValues.size(), weekValues);
	    WeeklyGoalChart.styleChart(lineChart, data, Color.rgb(114, 188, 223));
	    
	    // Cleared first, so a reload for another week replaces the list instead of appending to
	    // it.
	    sportList.clear();
	    for(MainTable bean : weekActivities) {
	    	sportList.add(FileUtil.toSportMainBean(bean));
	    }
	    //本周排序
	    Collections.sort(sportList, new SportBeanDateComparator());
	    
		durationText.setTypeface(MyApplication.redNumberFont);
		//本周运动时间不超过6分钟时显示为6m
		if(weekData.weekSportTime == 0) {
			// A total of zero minutes shows both units.
			durationText.setText("0h" + "\t\t" + "0m");
		} else if(weekData.weekSportTime <= 6){
			String totalTime = FormatUtils.formatOneDecimal(0.1);
			String hour = totalTime.split("\\.")[0];
			String min = totalTime.split("\\.")[1];
			String minutesText = (Integer.parseInt(min) * 6) + "";
			durationText.setText(minutesText + "m");
		}
		// 本周运动时间在6到60分钟之间，只显示分钟
		else if(weekData.weekSportTime > 6 && weekData.weekSportTime < 60){
			// Minutes are rebuilt from the tenths digit of the hours, so they move in 6-minute
			// steps. For example, 45 minutes is 0.75 h, and if that formats as "0.8" the text is
			// "48m".
			String totalTime = FormatUtils.formatOneDecimal(weekData.weekSportTime/60.0);
			String hour = totalTime.split("\\.")[0];
			String min = totalTime.split("\\.")[1];
			String minutesText = (Integer.parseInt(min) * 6) + "";
			// 58 or 59 min round to "1.0", shown as hours and minutes like a full hour.
			durationText.setText("0".equals(hour) ? minutesText + "m" : hour + "h" + "\t\t" + minutesText + "m");
		}
		// 本周运动时间不少于60分钟，显示小时和分钟
		else{
			// The same tenths-digit rule applies: 150 minutes gives 2.5 h, shown as "2h", two
			// tabs, then "30m".
			String totalTime = FormatUtils.formatOneDecimal(weekData.weekSportTime/60.0);
			String hour = totalTime.split("\\.")[0];
			String min = totalTime.split("\\.")[1];
			String minutesText = (Integer.parseInt(min) * 6) + "";
			durationText.setText(hour + "h" + "\t\t"  + minutesText + "m");
		}
		// Whole hours by integer division, so 150 minutes gives 2. updatePercent with status "1"
		// ignores this argument and uses the target shown in hoursText instead.
		weekHours = weekData.weekSportTime / 60;
		updatePercent(weekHours + "", "1");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 百分比
	 * @param hours 目标小时数
	 * @param status "1" 取已显示的目标小时数，"0" 取传入的目标小时数
	 */
	private void updatePercent(String hours, String status) {
		percentText.setTypeface(MyApplication.redNumberFont);
		
		if("1".equals(status)) {
			// Takes the text before the first 'h', so "5h" gives 5; this is the target currently
			// on screen.
			String targetText = hoursText.getText().toString().trim().split("h")[0];
			double shownTargetHours = HashUtils.toInt(targetText);
			// If no week has loaded, the percentage text is left as it was.
			if(weekData != null) {
				// The percentage is the week's minutes as hours, times 100, over the target. For
				// example, 90 minutes against 3h gives 1.5 * 100 / 3 = 50.
				double sportHours = weekData.weekSportTime/60d;
				// A zero total or a zero target shows 0%, which also avoids dividing by zero.
				if(weekData.weekSportTime == 0 || shownTargetHours == 0) {
					percentText.setText("0" + "%");
				} else {
					percentText.setText(FormatUtils.formatTwoDecimals(sportHours * 100/shownTargetHours) + "%");
				}
			}
		} else if("0".equals(status)) {
			// Status "0" parses the string passed in instead, so a caller can use a target it has
			// just received.
			double targetHours = HashUtils.toInt(hours);
			if(weekData != null) {
				double sportHours = weekData.weekSportTime/60d;
				if(weekData.weekSportTime == 0 || targetHours == 0) {
					percentText.setText("0" + "%");
				} else {
					percentText.setText(FormatUtils.formatTwoDecimals(sportHours * 100/targetHours) + "%");
				}
			}
		}
	}
	
	/**
	 * 当前数据为空时，显示空视图
	 */
	private void showEmptyChart() {
		weekValues = new ArrayList<String>();
		// Seven zero points, one per weekday, so the axis covers a full week even with no data.
		for (int i = 0; i < 7; i++) {
			weekValues.add("0");
		}
		emptyText.setVisibility(View.GONE);
		lineChart.setVisibility(View.VISIBLE);
		LineData data = WeeklyGoalChart.createLineData(weekValues.size(), weekValues);
	    WeeklyGoalChart.styleChart(lineChart, data, Color.rgb(114, 188, 223)); 
	}
	
	/**
	 * 处理事件消息
	 * 
	 * @param event
	 */
	public void onEventMainThread(DeviceMessage event) {
		// Value 40 carries the target. Codes -1 and 0 fall back to the stored target, and code 1
		// parses a JSON reply from the event text.
		if (event.value == 40) {
			switch (event.code) {
			case -1:
			case 0:
				//从本应用获取有关时间的目标
				String storedTarget = TimeStore.getTarget();
				hoursText.setTypeface(MyApplication.redNumberFont);
				hoursText.setText(storedTarget + "h");
				updatePercent(storedTarget + "", "0");
				
				break;
			case 1:
				String errDesc = event.text;
				Logger.log("====服务器返回结果111=====", errDesc);
				try {
					// event.text is a JSON object whose errDesc field is itself a JSON string.
					// When that string is "[]" nothing is applied and the display stays unchanged.
					JSONObject details = new JSONObject(errDesc);
					errDesc = details.getString("errDesc");
					if (!"[]".equals(errDesc)) {
						JSONObject targetJson = new JSONObject(errDesc);
						// An empty Duration resets the target to 0, both on screen and in
						// TimeStore.
						if(targetJson.getString("Duration") == null || "".equals(targetJson.getString("Duration"))) {
							hoursText.setTypeface(MyApplication.redNumberFont);
							hoursText.setText("0h");
							updatePercent("0", "0");
							//更新本地保存的目标时间
							if(TimeStore.hasTarget()) {
								TimeStore.updateTarget("0");
							} else {
								TimeStore.insertTarget("0");
							}
						} else {
							//目标小时数，最多12
							int totalPlayTime = HashUtils.toInt(targetJson.getString("Duration"));
							// Targets above 12 hours are capped, so a Duration of 20 is stored and
							// shown as 12.
							if(totalPlayTime > 12) {
								totalPlayTime = 12;
							}
							
							//更新目标
							if(TimeStore.hasTarget()) {
								TimeStore.updateTarget(totalPlayTime+"");
							} else {
								TimeStore.insertTarget(totalPlayTime+"");
							}
							
							hoursText.setTypeface(MyApplication.redNumberFont);
							hoursText.setText(totalPlayTime + "h");
							updatePercent(totalPlayTime + "", "0");
							String sportDate = targetJson.getString("CreateTime").split(" ")[0];//日期
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			default:
				break;
			}
		} else if(event.value == 35) {
			switch (event.code) {
			case 1:
				// The event text is used as the date whose week to show, and the chart and totals
				// are then rebuilt.
				weekOfYear = event.text;
				loadWeekData();
				break;

			default:
				break;
			}
		} else if(event.value == 54) {
			switch (event.code) {
			case 1:
				//取得目标时间
				String targetTime = event.text;
				hoursText.setTypeface(MyApplication.redNumberFont);
				hoursText.setText(targetTime + "h");
				//更新本周运动时间百分比
				targetHours = Integer.parseInt(targetTime);
				updatePercent(targetTime, "0");
				break;
			default:
				break;
			}
		} else if(event.value == 13) {
			// Re-reads all dates and reloads the week the same way initData does, for code 0 or 1.
			List<String> dates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null);
			List<String> sortedDates = DateUtil.sortDatesDescending(dates);
			
			switch (event.code) {
			case 0:
			case 1:
				if(dates.size() > 0) {
					weekOfYear = sortedDates.get(0);
					loadWeekData();
				} else {
					showEmptyChart();
				}
				Log.d("55555", "主界面数据上传成功");
				Log.d("55555", "主界面数据上传失败");
				break;
			default:
			    break;
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng page timing: onResume starts the page named pageName and onPause ends it.
		MobclickAgent.onPageStart(pageName);
	}
}
