/*
 * Shows one day's stroke counts in a RoundWai1 chart and lets the user share a screenshot of the
 * page. initData and data-update events load the newest recorded date, and calendar events load
 * the chosen date. loadData turns the first MainTable row for the date into a SportMainBean. It
 * then hands the chart five stroke counts plus their sum, all as strings.
 */
package com.zalriro.sotx.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.ShareActivity;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.beans.SportMainBean;
import com.zalriro.sotx.view.RoundWai1;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.DataBaseUtils;
import unnamed.DateUtil;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.HashUtils;
import unnamed.StoragePaths;
import unnamed.ToastUtil;

public class FragmentBattingRecord extends BaseFragment implements View.OnClickListener {

	protected LinearLayout shareButton;
	protected LinearLayout captureView;
	private String selectedDate;
	private RoundWai1 roundChart;
	private String[] dateArgs;
	List<SportMainBean> records = new ArrayList<SportMainBean>();
	private Gson gson = new Gson();

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_battling_record, null, false);
	}

	@Override
	public void initView(View v) {
		// EventBus rejects a second registration of the same subscriber, so this check keeps a
		// repeated initView from failing; onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		shareButton = (LinearLayout) v.findViewById(R.id.share_btn);
		captureView = (LinearLayout) v.findViewById(R.id.captureView);
		shareButton.setOnClickListener(this);
		roundChart = (RoundWai1) v.findViewById(R.id.chart_vf);
	}

	@Override
	public void initData() {
		List<String> allDates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null);
		List<String> sortedDates = DateUtil.sortDatesDescending(allDates);
		// Dates are sorted newest first, so index 0 is the latest; with no rows nothing is loaded
		// and the chart keeps its initial state.
		if (allDates.size() > 0) {
			selectedDate = sortedDates.get(0);
			loadData(selectedDate);
		}
	}

	private void loadData(String date) {

		dateArgs = new String[] { DateUtil.yearWeekOf(date) };

		List<MainTable> mainTables = (List<MainTable>) DataBaseUtils.queryList(MainTable.class, "SportDate = ?", new String[] { date });
		records.clear();
		// Needs at least one row for the date; only the first row is shown, and records holds just
		// that one bean.
		records.add(0, FileUtil.toSportMainBean(mainTables.get(0)));
		SportMainBean mainBean = records.get(0);

		SportMainBean.data.SportTypeAmount sportTypeAmount = mainBean.data.SportTypeAmount;
		// The total is the sum of the five counts after HashUtils.toInt; if they convert to 3, 2,
		// 0, 1 and 4, the last argument is "10".
		roundChart.setCount(sportTypeAmount.HighFarTimes + "", sportTypeAmount.SmashTimes + "", sportTypeAmount.PickTimes + "", sportTypeAmount.CutTimes + "",
				sportTypeAmount.DriveTimes + "", HashUtils.toInt(sportTypeAmount.HighFarTimes) + HashUtils.toInt(sportTypeAmount.SmashTimes) + HashUtils.toInt(sportTypeAmount.PickTimes) + HashUtils.toInt(sportTypeAmount.CutTimes)
						+ HashUtils.toInt(sportTypeAmount.DriveTimes) + "");

	}

	private final String tag = "FragmentBattingRecord";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_btn:
			// 截取captureView并保存，再交给分享界面
			Bitmap bitmap = BitmapUtils.captureView(captureView);
			// Saves a capture to the share image path; ShareActivity receives a separate, second
			// capture of the same view.
			BitmapUtils.saveBitmap(bitmap, StoragePaths.shareImagePath);
			ShareActivity.start(getActivity(), BitmapUtils.captureView(captureView));
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The onEventMainThread name makes EventBus deliver DeviceMessage posts on the main thread, so
	 * the chart can be updated here. For value 35, code 0 shows the no-network toast and code 1
	 * loads the date in msg.text.
	 */
	public void onEventMainThread(DeviceMessage msg) {
		// 35: 日历选择了日期
		if (msg.value == 35) {
			switch (msg.code) {
			case 0:
				ToastUtil.showToastResource(app, R.string.no_network, Toast.LENGTH_SHORT);
				break;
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
			switch (msg.code) {
			case 0:
			case 1:
				// Codes 0 and 1 both reload the latest date, and both log lines are written in
				// either case.
				if (allDates.size() > 0) {
					selectedDate = sortedDates.get(0);
					loadData(selectedDate);
				}
				Log.d("55555", "主界面数据上传成功");
				Log.d("55555", "主界面数据上传失败");
				break;
			}
		}

	}

	
	@Override
	public void onPause()
	{
		super.onPause();
		// MobclickAgent page timing: the page ends on pause and starts again on resume.
		MobclickAgent.onPageEnd("FragmentBattingRecord");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("FragmentBattingRecord");
	}
}
