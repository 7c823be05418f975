/*
 * Shows hit-speed figures for a sport session and reacts to live readings from a device. initView
 * binds the views, registers with EventBus and makes the shared VoicePlayer report each finished
 * clip to onCompletion. initData and the date events load the newest or a chosen date's MainTable
 * row into sportList, and refreshViews draws it on the counter, the progress ring and the seek
 * bar. Live packets are forwarded to the handler as message 0, and updateFromBytes turns a packet
 * into the dial, the real-time view, three text fields and a spoken number. Taps on the two panels
 * flip animFrame, and static accessors give the helpers in package unnamed access to private
 * state.
 */
package com.zalriro.sotx.fragment;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.ShareActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.beans.SportMainBean;
import com.zalriro.sotx.beans.WeekDataBean;
import com.zalriro.sotx.realtime.RealTimeView;
import com.zalriro.sotx.view.CircleProgressView;
import com.zalriro.sotx.view.CircularSeekBar;
import com.zalriro.sotx.view.CountView;
import com.zalriro.sotx.view.DialChartActivity;
import com.zalriro.sotx.view.ScrollTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBaseUtils;
import unnamed.DateUtil;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.FastAnimationListener;
import unnamed.FastLayoutRunnable;
import unnamed.FastMessageHandler;
import unnamed.FastTouchListener;
import unnamed.FileUtil;
import unnamed.FlipAnimation;
import unnamed.FormatUtils;
import unnamed.HashUtils;
import unnamed.AppContextUtil;
import unnamed.BitmapUtils;
import unnamed.Logger;
import unnamed.StoragePaths;
import unnamed.VoicePlayer;

/**
 * Listens for the end of each VoicePlayer clip and for clicks on five views bound in initView.
 */
public class FragmentFast extends BaseFragment implements
		OnCompletionListener, OnClickListener {

	
	  
	    /**
	     * Page name sent to MobclickAgent in onResume and onPause, so both calls report the same
	     * page.
	     */
	    private final String pageName = "FragmentFast";
	    /**
	     * Created in createView as a FastMessageHandler bound to this fragment, before initView
	     * wires the player and events that post to it; it receives packet bytes as message 0 and
	     * clip-end signals as message 8.
	     */
	    private Handler handler;
	    private FrameLayout animFrame = null;
	    /**
	     * The view a flip starts from; it begins as shareFrame and the helpers replace it through
	     * setCurrentView.
	     */
	    private View currentView = null;

	    private DialChartActivity dialChart;
	    private RealTimeView realTimeView;

	    private ImageView speedIcon;
	    private ImageView heightIcon;
	    private ImageView pitchIcon;
	    private ImageView spinIcon;
	    private ImageView angleIcon;
	    /**
	     * Holds at most the one bean that loadSportData builds; refreshViews reads index 0.
	     */
	    List<SportMainBean> sportList = new ArrayList<SportMainBean>();
	    private RelativeLayout headerLayout;
	    private LinearLayout chartLayout;
	    private LinearLayout maxSpeedLayout;
	    private LinearLayout shareLayout;
	    private LinearLayout soundButton;
	    private ImageView soundIcon;
	    /**
	     * Length of each flip in milliseconds, passed to the animation in startRotation.
	     */
	    public int animDuration = 500;
	    /**
	     * Pivot of the flip; onClick copies app.screenScaleX and app.screenScaleY here before each
	     * rotation.
	     */
	    public float startX = 0;
	    public float startY = 0;
	    /**
	     * Toggled by the sound button; while false, updateFromBytes still updates the display but
	     * plays nothing.
	     */
	    boolean soundOn = true;
	    public float initialAngle = 0;
	    public int pageIndex = 0;
	    /**
	     * Read and written only through isTouchEnabled and setTouchEnabled, so the touch and
	     * animation helpers share it.
	     */
	    private boolean touchEnabled = true;
	    /**
	     * Cleared before each spoken number; once set to true, onCompletion stops posting message
	     * 8 and the clip chain ends.
	     */
	    private boolean stopRequested = false;

	    private boolean dataReceived = false;// 是否接收过数据

	    private String[] dates;
	    private WeekDataBean weekData;

	    private CircleProgressView progressView;
	    private CircularSeekBar seekBar;
	    private CountView countView;
	    private TextView maxSpeedText;
	    private TextView titleText;
	    private TextView unitText;

	    private TextView lateralText;
	    private TextView angleText;
	    private TextView speedText;

	    private String soundValue = "";
	    /**
	     * Static, so one value serves every instance; a value-13 message sends the device command
	     * only while it is true.
	     */
	    public static boolean soundEnabled;
	    public int soundIndex = 0;
	    private FrameLayout shareFrame;
	    private String selectedDate;
	    private int totalTimes;
	    private SportMainBean sportMain;
	    private ScrollTitleView titleView;

	    public FragmentFast() {

	    }

	    /**
	     * onClick sets titleView's title on the two flip clicks; an instance built without one
	     * leaves the title alone.
	     */
	    public FragmentFast(ScrollTitleView titleView) {
	        this.titleView = titleView;
	    }


	    @Override
	    public View createView(LayoutInflater inflater) {
	        View view = inflater.inflate(R.layout.fragment_fast, null, false);
	        handler=new FastMessageHandler(this);
	        return view;
	    }

	    @Override
	    public void initData() {
	        // Reads every SportDate and keeps the newest after sorting in descending order.
	        List<String> dates = DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null);

	        // On an empty table nothing is loaded and the views keep their layout defaults.
	        if (dates.size() > 0) {
	            String lastdate = DateUtil.sortDatesDescending(dates).get(0);
	            loadSportData(lastdate);
	        }

	    }

	    @Override
	    public void initView(View view) {
	        // EventBus rejects a second registration of the same subscriber, so the check lets
	        // initView run again without failing.
	        if (!EventBus.getDefault().isRegistered(this)) {
	            EventBus.getDefault().register(this);

	        }
	        // This locale choice must match the one in updateFromBytes, which builds either a
	        // spoken sequence or a single number from the resources loaded here.
	        if (MyApplication.getInstance().chineseLocale) {
	            VoicePlayer.initSoundIds();
	        } else {
	            VoicePlayer.initDigitResIds();
	        }

	        // Each finished clip calls onCompletion, which keeps the chain of clips going through
	        // the handler.
	        VoicePlayer.mediaPlayer.setOnCompletionListener(this);

	        progressView = (CircleProgressView) view.findViewById(R.id.cirProgress);
	        seekBar = (CircularSeekBar) view.findViewById(R.id.circularBar);
	        // The bar only shows the progress set by refreshViews; touching it changes nothing.
	        seekBar.setIsTouchEnabled(false);

	        @SuppressWarnings("deprecation")
	        Display display = getActivity().getWindowManager().getDefaultDisplay();
	        int screenWidth = display.getWidth();
	        int screenHeight = display.getHeight();

	        countView = (CountView) view.findViewById(R.id.countView);
	        maxSpeedText = (TextView) view.findViewById(R.id.maxSpeedTxt);
	        titleText = (TextView) view.findViewById(R.id.node);
	        titleText.setTypeface(MyApplication.contentFont);
	        titleText.setText(AppContextUtil.getStringRes(R.string.tv_target_batting_power));
	        unitText = (TextView) view.findViewById(R.id.unit);
	        unitText.setTypeface(MyApplication.contentFont);
	        unitText.setText(AppContextUtil.getStringRes(R.string.tv_target_batting_radian));
	        maxSpeedText = (TextView) view.findViewById(R.id.maxSpeedTxt);
	        shareFrame = (FrameLayout) view.findViewById(R.id.shareFrame);

	        dialChart = (DialChartActivity) view.findViewById(R.id.dialChart);
	        realTimeView = (RealTimeView) view.findViewById(R.id.realTimeView1);

	        speedIcon = (ImageView) view.findViewById(R.id.speedIcon);
	        heightIcon = (ImageView) view.findViewById(R.id.heightIcon);
	        pitchIcon = (ImageView) view.findViewById(R.id.pitchIcon);
	        spinIcon = (ImageView) view.findViewById(R.id.spinIcon);
	        angleIcon = (ImageView) view.findViewById(R.id.angleIcon);

	        lateralText = (TextView) view.findViewById(R.id.lateralForce);
	        angleText = (TextView) view.findViewById(R.id.angle);
	        speedText = (TextView) view.findViewById(R.id.speed);

	        maxSpeedLayout = (LinearLayout) view.findViewById(R.id.maxSpeedDetail);
	        headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
	        soundIcon = (ImageView) view.findViewById(R.id.soundIcon);
	        soundButton = (LinearLayout) view.findViewById(R.id.soundSetting);
	        shareLayout = (LinearLayout) view.findViewById(R.id.shareLayout);
	        chartLayout = (LinearLayout) view.findViewById(R.id.chartLayout);

	        animFrame = (FrameLayout) view.findViewById(R.id.animFrame);
	        // Queued on the UI thread, so FastLayoutRunnable runs after initView has returned and
	        // all views above are bound.
	        animFrame.post(new FastLayoutRunnable(this));
	        currentView = shareFrame;
	        shareFrame.setOnClickListener(this);
	        maxSpeedLayout.setOnClickListener(this);
	        soundButton.setOnClickListener(this);
	        shareLayout.setOnClickListener(this);
	        chartLayout.setOnClickListener(this);
	        // Touches on the frame go to FastTouchListener, which reads and sets state through the
	        // static accessors.
	        animFrame.setOnTouchListener(new FastTouchListener(this));
	    }

	    /**
	     * 将接收到的16进制字节值转换为实时数据，并显示在图表上
	     *
	     * @param bytes
	     */
	    public void updateFromBytes(byte[] bytes) {
	        // Clears the highlight on all five icons so only the one named by this packet stays
	        // lit.
	        resetIcons();
	        dataReceived = true;
	        // %02X on a byte gives its unsigned value as two hex digits, so parsing back yields 0
	        // to 255; byte 0x07 becomes "07", then 7, which lights the speed icon, and codes other
	        // than 4, 6, 7, 8 and 9 leave every icon plain.
	        String type = String.format("%02X", bytes[3]);
	        int mode = Integer.parseInt(type, 16);// 将16进制转10进制
	        switch (mode) {
	            case 6:
	                pitchIcon.setBackgroundResource(R.drawable.fun_pitch_h);
	                break;
	            case 4:
	                heightIcon.setBackgroundResource(R.drawable.fun_high_far_h);
	                break;
	            case 7:
	                speedIcon.setBackgroundResource(R.drawable.fun_speed_h);
	                break;
	            case 9:
	                spinIcon.setBackgroundResource(R.drawable.fun_spin_h);
	                break;
	            case 8:
	                angleIcon.setBackgroundResource(R.drawable.fun_angle_h);
	                break;
	            default:
	                break;
	        }

	        // Reads bytes 4 to 9 as three two-byte values, so a packet must hold at least ten
	        // bytes.
	        int speed = FileUtil.bytesToInt(bytes[4], bytes[5]);
	        int leftRight = FileUtil.bytesToInt(bytes[6], bytes[7]);
	        int angle = FileUtil.bytesToInt(bytes[8], bytes[9]);
	        int speedValue = 300;
	        int max = 450;
	        int speedProgress = 100;
	        // The dial fraction is speed over 300, so a speed of 150 gives 0.5.
	        dialChart.setCurrentStatus(speed / (float) (speedValue));
	        dialChart.invalidate();

	        // Integer maths: a speed of 150 gives 150 * 100 / 450 = 33.
	        realTimeView.setValue(speed * speedProgress / max, speed, true);
	        // The lateral value comes in tenths, so 125 is passed on as 12.5 before the N suffix
	        // is added.
	        String leftRightStr = FormatUtils.formatInteger(leftRight * 0.1);
	        lateralText.setTypeface(MyApplication.redNumberFont);
	        angleText.setTypeface(MyApplication.redNumberFont);
	        speedText.setTypeface(MyApplication.redNumberFont);
	        lateralText.setText(leftRightStr + "N");
	        speedText.setText("" + speed);
	        angleText.setText(angle + "Deg");

	        if (soundOn) {
	            // Resets the stop flag so a new number is read even after an earlier chain was
	            // stopped.
	            stopRequested = false;
	            // The factors cancel, so this is the speed after float rounding and truncation; a
	            // speed of 150 gives "150".
	            soundValue = Integer.toString((int) (speed * 270f / 300 * 300 / 270));
	            Logger.debug("TIME", "sound=" + soundValue);
	            // Restarts at the first clip of the new number.
	            soundIndex = 0;
	            if (app.chineseLocale) {
	                VoicePlayer.buildNumberSequence(soundValue);
	                VoicePlayer.playSound(VoicePlayer.mediaPlayer, 13);
	            } else {
	                VoicePlayer.setSingleNumber(soundValue);
	                VoicePlayer.playSound(VoicePlayer.mediaPlayer, 0);
	            }
	        }
	    }

	    /**
	     * Puts the plain drawable back on all five mode icons.
	     */
	    private void resetIcons() {
	        speedIcon.setBackgroundResource(R.drawable.fun_speed);
	        heightIcon.setBackgroundResource(R.drawable.fun_high_far);
	        pitchIcon.setBackgroundResource(R.drawable.fun_pitch);
	        spinIcon.setBackgroundResource(R.drawable.fun_spin);
	        angleIcon.setBackgroundResource(R.drawable.fun_angle);
	    }

	    /**
	     * Writes zero readings into the lateral and angle texts only; the speed text keeps its
	     * last value.
	     */
	    private void showDefaultValues() {
	        lateralText.setTypeface(MyApplication.redNumberFont);
	        angleText.setTypeface(MyApplication.redNumberFont);
	        lateralText.setText("0N");
	        angleText.setText("0Deg");
	    }

	    /**
	     * Builds a FlipAnimation from degreeA to degreeB around (startX, startY) with
	     * initialAngle, holds the end state through fillAfter, runs it on animFrame and lets
	     * FastAnimationListener handle its end.
	     */
	    private void startRotation(View view, float degreeA, float degreeB) {
	        float centerX = startX;
	        float centerY = startY;
	        FlipAnimation animation = new FlipAnimation(degreeA, degreeB, centerX,
	                centerY, initialAngle, true);
	        animation.setDuration(animDuration);
	        animation.setFillAfter(true);
	        animation.setInterpolator(new AccelerateInterpolator());
	        animation.setAnimationListener(new FastAnimationListener(this));
	        animFrame.startAnimation(animation);
	    }

	    /**
	     * Needs at least one bean in sportList, and its MaxSpeed must parse as an int.
	     */
	    public void refreshViews() {
	        sportMain = sportList.get(0);
	        countView.setTypeface(MyApplication.redNumberFont);
	        countView.animateNumber(Integer.parseInt(sportMain.data.MaxSpeed));

	        int totalProgress = 350;
	        int maxSpeed = Integer.parseInt(sportMain.data.MaxSpeed);
	        totalTimes = HashUtils.toInt((sportMain.data.TotalTimes));
	        progressView.setValueAnimated(maxSpeed, totalTimes + "");

	        int TimeToProgress = 100;
	        // Scales maxSpeed to 0 to 100 against 350 in integer maths, so 175 gives 50.
	        seekBar.setProgress(maxSpeed * TimeToProgress / totalProgress, totalTimes, sportMain.data.MaxSpeed);

	        maxSpeedText.setTypeface(MyApplication.defaultFont);
	        maxSpeedText.setText(sportMain.data.MaxSpeed);
	    }

	    @Override
	    public void onClick(View v) {

	        Bitmap bitmap;
	        switch (v.getId()) {
	            // Both panel taps flip animFrame from 0 to 90 degrees about the screen-scale
	            // point; they differ only in the title string passed to titleView.
	            case R.id.shareFrame:
	                startX = app.screenScaleX;
	                startY = app.screenScaleY;
	                startRotation(currentView, 0, 90);
	                if (titleView != null) {
	                    titleView.setTitle("实时球速", 2);
	                }
	                break;
	            case R.id.maxSpeedDetail:
	                startX = app.screenScaleX;
	                startY = app.screenScaleY;
	                startRotation(currentView, 0, 90);
	                if (titleView != null) {
	                    titleView.setTitle("最高球速", 2);
	                }
	                break;
	            // Only the next packet sees the new setting; a clip that is already playing
	            // carries on.
	            case R.id.soundSetting:
	                if (soundOn) {
	                    soundOn = false;
	                    soundIcon.setBackgroundResource(R.drawable.fun_sound_close);
	                } else {
	                    soundOn = true;
	                    soundIcon.setBackgroundResource(R.drawable.fun_sound_open);
	                }
	                break;
	            case R.id.shareLayout:
	                // One capture is saved to shareImagePath, and a second, fresh capture is
	                // passed to ShareActivity.
	                bitmap = BitmapUtils.captureView(maxSpeedLayout);
	                BitmapUtils.saveBitmap(bitmap, StoragePaths.shareImagePath);
	                ShareActivity.start(getActivity(), BitmapUtils.captureView(maxSpeedLayout));
	                break;
	            case R.id.chartLayout:
	                // Same capture, save and share steps as above, applied to shareFrame.
	                bitmap = BitmapUtils.captureView(shareFrame);
	                BitmapUtils.saveBitmap(bitmap, StoragePaths.shareImagePath);
	                ShareActivity.start(getActivity(), BitmapUtils.captureView(shareFrame));
	                break;
	            default:
	                break;
	        }

	    }

	    @Override
	    public void onCompletion(MediaPlayer mp) {
	        // Posts message 8 after each completed clip until a helper sets stopRequested through
	        // setStopRequested.
	        if (!stopRequested) {
	            handler.sendEmptyMessage(8);
	        }

	    }

	    @Override
	    public void onDestroy() {
	        // The player and the pronunciation ids are static in VoicePlayer, so releasing and
	        // clearing them here affects every user of VoicePlayer.
	        VoicePlayer.mediaPlayer.release();

	        VoicePlayer.pronunciationIds.clear();
	        super.onDestroy();
	        EventBus.getDefault().unregister(this);
	    }


	    /**
	     * EventBus calls a method with this name on the main thread, so the views can be changed
	     * directly.
	     */
	    public void onEventMainThread(DeviceMessage deviceMessage) {

	        if (deviceMessage.value == 13) {
	            List<String> dates = DataBaseUtils.queryColumn(MainTable.class, "SportDate",null,null);
	            List<String> sortedDates = DateUtil.sortDatesDescending(dates);
	            switch (deviceMessage.code) {
	                case 0:
	                case 1:
	                    // The command goes out only while the static soundEnabled is true; the
	                    // newest date is reloaded either way.
	                    if (soundEnabled) {
	                        MyApplication.getInstance().sendCommand(6,
	                                (byte) 0x03, (byte) 0x03);
	                    }

	                    // The newest date is read only when there is at least one, which keeps
	                    // sortedDates.get(0) in range.
	                    if (dates.size() > 0) {
	                        loadSportData(sortedDates.get(0));
	                    }
	                    break;
	                default:
	                    break;
	            }
	        } else if (deviceMessage.value == 35) {
	            switch (deviceMessage.code) {
	                case 1:
	                    // For values 35 and 37 the message text carries the date to load.
	                    selectedDate = deviceMessage.text;
	                    loadSportData(selectedDate);
	                    break;
	                default:
	                    break;
	            }
	        } else if (deviceMessage.value == 37) {
	            switch (deviceMessage.code) {
	                case 1:
	                    selectedDate = deviceMessage.text;
	                    loadSportData(selectedDate);
	                    break;
	                default:
	                    break;
	            }
	        } else if (deviceMessage.value == 50) {
	            switch (deviceMessage.code) {
	                case 50:
	                    // Sends the packet bytes to the handler as what 0 with the bytes as obj,
	                    // so they are handled on a later turn of the main loop.
	                    handler.obtainMessage(0, deviceMessage.data).sendToTarget();
	                    break;
	                default:
	                    break;
	            }
	        }
	    }

	    /**
	     * Expects at least one MainTable row for the date and uses only the first; sportList is
	     * cleared first so refreshViews reads this date's bean.
	     */
	    private void loadSportData(String date) {

	        weekData = new WeekDataBean();
	        // Keeps the year-week key of the date.
	        dates = new String[]{DateUtil.yearWeekOf(date)};
	        List<MainTable> mainTables = (List<MainTable>) DataBaseUtils.queryList(MainTable.class, "SportDate = ?", new String[]{date});
	        sportList.clear();
	        SportMainBean sportmain = FileUtil.toSportMainBean(mainTables.get(0));
	        sportList.add(sportmain);
	        refreshViews();
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        MobclickAgent.onPageEnd(pageName);
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        MobclickAgent.onPageStart(pageName);
	    }

	    /**
	     * Accessors for the flip and sound helpers in package unnamed.
	     */
	    public static FrameLayout getAnimFrame(FragmentFast f) {
	        return f.animFrame;
	    }

	    public static MyApplication getApp(FragmentFast f) {
	        return f.app;
	    }

	    public static FrameLayout getShareFrame(FragmentFast f) {
	        return f.shareFrame;
	    }

	    public static LinearLayout getMaxSpeedLayout(FragmentFast f) {
	        return f.maxSpeedLayout;
	    }

	    public static View getCurrentView(FragmentFast f) {
	        return f.currentView;
	    }

	    public static void setCurrentView(FragmentFast f, View view) {
	        f.currentView = view;
	    }

	    public static boolean isDataReceived(FragmentFast f) {
	        return f.dataReceived;
	    }

	    public static void setDataReceived(FragmentFast f, boolean received) {
	        f.dataReceived = received;
	    }

	    public static boolean isTouchEnabled(FragmentFast f) {
	        return f.touchEnabled;
	    }

	    public static void setTouchEnabled(FragmentFast f, boolean enabled) {
	        f.touchEnabled = enabled;
	    }

	    /**
	     * Lets the helpers end the clip chain; onCompletion checks this flag.
	     */
	    public static void setStopRequested(FragmentFast f, boolean stop) {
	        f.stopRequested = stop;
	    }

	    /**
	     * Lets the helpers put zero readings back into the lateral and angle texts.
	     */
	    public static void resetValues(FragmentFast f) {
	        f.showDefaultValues();
	    }
}
