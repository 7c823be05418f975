/*
 * Shows how one day's strokes split across five types, as percentage texts and a five-axis radar
 * chart, and shares a capture of the panel. initData and the value-13 event pick the newest
 * SportDate in MainTable, and the value-35 event picks the date in its text; each calls
 * loadSportStyle, or showEmptyRadar when the table has no dates. loadSportStyle turns the first
 * row for that date into a SportMainBean, sums the five type counts, and derives both the texts
 * and the radar values from the same ratios. The fragment stays registered with EventBus from
 * initView until onDestroy.
 */
package com.zalriro.sotx.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.ShareActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.beans.SportMainBean;
import com.zalriro.sotx.beans.SportMainBean.data.SportTypeAmount;
import com.zalriro.sotx.view.RadarChart01View;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextUtil;
import unnamed.BitmapUtils;
import unnamed.DataBaseUtils;
import unnamed.DateUtil;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.StoragePaths;

public class FragmentSportStyleNew extends BaseFragment implements
        OnClickListener {
    /**
     * Page name sent to MobclickAgent in onResume and onPause.
     */
    private final String pageName = "FragmentSportStyleNew";

    private RadarChart01View radarChart;
    private TextView smashLabel;
    private TextView highFarLabel;
    private TextView pickLabel;
    private TextView cutLabel;
    private TextView driveLabel;
    private TextView smashPercentText;
    private TextView highFarPercentText;
    private TextView pickPercentText;
    private TextView cutPercentText;
    private TextView drivePercentText;

    private TextView smashValueText;
    private TextView pickValueText;
    private TextView firstLabel;
    private TextView secondLabel;
    private LinearLayout shareLayout;
    private LinearLayout shareButton;
    /**
     * Integer percentages truncated toward zero and kept for the radar; the texts show
     * NumberFormat's rounded form instead.
     */
    private int smashPercent;
    private String currentDate;
    private int highFarPercent;
    private int pickPercent;
    private int cutPercent;
    private int drivePercent;

    /**
     * Five values in axis order smash, high-far, pick, drive, cut, each from 0 to 20.
     */
    private List<Integer> radarValues = new ArrayList<Integer>();

    /**
     * Holds the year-week key of the date last loaded.
     */
    private String[] dateArray;

    private Gson gson = new Gson();

    /**
     * When the date has no row, nothing changes and the views keep the previous date's values.
     */
    private void loadSportStyle(String sportDate) {
        dateArray = new String[]{DateUtil.yearWeekOf(sportDate)};

        List<MainTable> mainTables = (List<MainTable>) DataBaseUtils.queryList(MainTable.class, "SportDate = ?", new String[]{sportDate});

        sportList.clear();
        if (mainTables.size() > 0) {
            SportMainBean sportmain = FileUtil.toSportMainBean(mainTables.get(0));
            sportList.add(sportmain);
            SportTypeAmount sta = sportmain.data.SportTypeAmount;
            // Counts are stored as strings and must parse as numbers.
            Double HighFarTimes = Double.parseDouble(sta.HighFarTimes);
            Double SmashTimes = Double.parseDouble(sta.SmashTimes);
            Double PickTimes = Double.parseDouble(sta.PickTimes);
            Double CutTimes = Double.parseDouble(sta.CutTimes);
            Double DriveTimes = Double.parseDouble(sta.DriveTimes);
            Double totalTimes = Double.parseDouble(sportmain.data.TotalTimes);
            // The percentages are shares of this sum of the five counts, not of TotalTimes.
            Double Amount = HighFarTimes + SmashTimes + PickTimes + CutTimes + DriveTimes;
            // Percent format in the default locale; it shows no fraction digits and rounds
            // half-even, so a text can differ by one from the truncated int.
            NumberFormat nf = NumberFormat.getPercentInstance();
            nf.setMinimumFractionDigits(0);
            // With no strokes every text reads 0% instead of dividing by a zero sum.
            if (Amount == 0) {
                highFarPercent = 0;
                smashPercent = 0;
                pickPercent = 0;
                cutPercent = 0;
                drivePercent = 0;

                highFarPercentText.setText(highFarPercent + "%");
                smashPercentText.setText(smashPercent + "%");
                pickPercentText.setText(pickPercent + "%");
                cutPercentText.setText(cutPercent + "%");
                drivePercentText.setText(drivePercent + "%");
                smashValueText.setTypeface(MyApplication.redNumberFont);
                pickValueText.setTypeface(MyApplication.redNumberFont);
                smashValueText.setText(smashPercent + "%");
                pickValueText.setText(pickPercent + "%");

            } else {
                // Example: counts of 2 high-far and 1 smash give a sum of 3, ints 66 and 33, but
                // texts "67%" and "33%".
                highFarPercent = (int) (HighFarTimes * 100 / Amount);
                smashPercent = (int) (SmashTimes * 100 / Amount);
                pickPercent = (int) (PickTimes * 100 / Amount);
                cutPercent = (int) (CutTimes * 100 / Amount);
                drivePercent = (int) (DriveTimes * 100 / Amount);

                highFarPercentText.setText(nf.format(HighFarTimes / Amount));
                smashPercentText.setText(nf.format(SmashTimes / Amount));
                pickPercentText.setText(nf.format(PickTimes / Amount));
                cutPercentText.setText(nf.format(CutTimes / Amount));
                drivePercentText.setText(nf.format(DriveTimes / Amount));

                smashValueText.setTypeface(MyApplication.redNumberFont);
                pickValueText.setTypeface(MyApplication.redNumberFont);
                smashValueText.setText(nf.format(SmashTimes / Amount));
                pickValueText.setText(nf.format(PickTimes / Amount));

            }

            // Dividing by 5 maps 0 to 100 onto 0 to 20, so 66 becomes 13.
            radarValues.clear();
            radarValues.add(smashPercent / 5);
            radarValues.add(highFarPercent / 5);
            radarValues.add(pickPercent / 5);
            radarValues.add(drivePercent / 5);
            radarValues.add(cutPercent / 5);
            radarChart.setData(radarValues);
            radarChart.invalidate();
        }
    }

    /**
     * One zero for each of the five axes, so the chart draws with empty data.
     */
    private void showEmptyRadar() {
        radarValues.clear();
        for (int i = 0; i < 5; i++) {
            radarValues.add(0);
        }
        radarChart.setData(radarValues);
        radarChart.invalidate();
    }


    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sport_style_new, null,
                false);
    }

    @Override
    public void initData() {
        List<String> dates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null);

        List<String> sortedDates = DateUtil.sortDatesDescending(dates);
        // An empty table gives the empty radar instead of a load.
        if (dates.size() > 0) {
            currentDate = sortedDates.get(0);

            loadSportStyle(currentDate);
        } else {
            showEmptyRadar();
        }
    }

    @Override
    public void initView(View view) {
        // EventBus rejects a second registration of the same subscriber, so the check lets
        // initView run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }

        radarChart = (RadarChart01View) view.findViewById(R.id.radarChart);

        highFarLabel = (TextView) view.findViewById(R.id.highFarLabel);
        highFarLabel.setTypeface(MyApplication.contentFont);
        highFarLabel.setText(AppContextUtil.getStringRes(R.string.tv_gaoyuan));

        smashLabel = (TextView) view.findViewById(R.id.smashLabel);
        smashLabel.setTypeface(MyApplication.contentFont);
        smashLabel.setText(AppContextUtil.getStringRes(R.string.tv_shaqiu));

        pickLabel = (TextView) view.findViewById(R.id.pickLabel);
        pickLabel.setTypeface(MyApplication.contentFont);
        pickLabel.setText(AppContextUtil.getStringRes(R.string.tv_tiaoqiu));

        cutLabel = (TextView) view.findViewById(R.id.cutLabel);
        cutLabel.setTypeface(MyApplication.contentFont);
        cutLabel.setText(AppContextUtil.getStringRes(R.string.tv_cuoqiu));

        driveLabel = (TextView) view.findViewById(R.id.driveLabel);
        driveLabel.setTypeface(MyApplication.contentFont);
        driveLabel.setText(AppContextUtil.getStringRes(R.string.tv_pingchou));

        firstLabel = (TextView) view.findViewById(R.id.firstLabel);
        firstLabel.setTypeface(MyApplication.contentFont);
        firstLabel.setText(AppContextUtil.getStringRes(R.string.tv_practice_frequency_attack));

        secondLabel = (TextView) view.findViewById(R.id.secondLabel);
        secondLabel.setTypeface(MyApplication.contentFont);
        secondLabel.setText(AppContextUtil.getStringRes(R.string.tv_practice_frequency_defend));

        shareButton = (LinearLayout) view.findViewById(R.id.sportSetBtn);
        shareButton.setOnClickListener(this);

        highFarPercentText = (TextView) view.findViewById(R.id.highFarPercent);
        smashPercentText = (TextView) view.findViewById(R.id.smashPercent);
        pickPercentText = (TextView) view.findViewById(R.id.pickPercent);
        cutPercentText = (TextView) view.findViewById(R.id.cutPercent);
        drivePercentText = (TextView) view.findViewById(R.id.drivePercent);

        highFarPercentText.setTypeface(MyApplication.redNumberFont);
        smashPercentText.setTypeface(MyApplication.redNumberFont);
        pickPercentText.setTypeface(MyApplication.redNumberFont);
        cutPercentText.setTypeface(MyApplication.redNumberFont);
        drivePercentText.setTypeface(MyApplication.redNumberFont);
        smashValueText = (TextView) view.findViewById(R.id.smashValue);
        pickValueText = (TextView) view.findViewById(R.id.pickValue);
        // Panel captured by the share button.
        shareLayout = (LinearLayout) view
                .findViewById(R.id.shareLayout);
    }

    /**
     * Cleared on each load; holds at most the one bean for the current date.
     */
    List<SportMainBean> sportList = new ArrayList<SportMainBean>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sportSetBtn:
                // One capture is saved to shareImagePath, and a second, fresh capture is passed to
                // ShareActivity.
                Bitmap bitmap = BitmapUtils.captureView(shareLayout);
                BitmapUtils.saveBitmap(bitmap,StoragePaths.shareImagePath);
                ShareActivity.start(getActivity(),
                        BitmapUtils.captureView(shareLayout));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Ends the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DeviceMessage deviceMessage) {
        // For value 35 the message text is the date to show.
        if (deviceMessage.value == 35) {
            switch (deviceMessage.code) {
                case 1:
                    currentDate = deviceMessage.text;

                    loadSportStyle(currentDate);
                    break;
                default:
                    break;
            }
        } else if (deviceMessage.value == 13) {
            List<String> dates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null);
            List<String> sortedDates = DateUtil.sortDatesDescending(dates);
            switch (deviceMessage.code) {
                case 0:
                case 1:
                    // Same choice as initData: the newest date, or the empty radar when there is
                    // none.
                    if (dates.size() > 0) {
                        currentDate = sortedDates.get(0);

                        loadSportStyle(currentDate);
                    } else {
                        showEmptyRadar();
                    }
                    Log.d("55555", "主界面数据上传成功");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so each visit is reported as one page view.
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

}
