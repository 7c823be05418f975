/*
 * Shows a full-screen dialog for choosing a target in hours, from 0 to 12, on a vertical seek bar.
 * The starting value comes from TimeStore and is shown both in valueText and on the seek bar.
 * initView also starts a background thread running SetTargetLoadRunnable and plays a
 * scale-and-fade entrance. Pressing back finishes the screen. If the number shown in valueText
 * then differs from the loaded target, the new value is sent through SportApiClient.setWeekTarget
 * and written to TimeStore. The static accessors at the end give the listener and runnable classes
 * access to the fields.
 */
package com.zalriro.sotx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.view.VerticalSeekBar;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStack;
import unnamed.AppContextUtil;
import unnamed.HashUtils;
import unnamed.SetTargetLoadRunnable;
import unnamed.SetTargetSaveClickListener;
import unnamed.SetTargetSeekBarListener;
import unnamed.SportApiClient;
import unnamed.TimeStore;

public class SetTargetActivity extends Activity {

	private RelativeLayout rootLayout;
	private TextView valueText;
	private ImageView backButton;
	private TextView titleText;
	private TextView labelText;

	private SportApiClient requestManager;

	private VerticalSeekBar seekBar;

	/**
	 * Taken from app.courtBitmap in initView before the loading thread starts.
	 */
	private Bitmap bitmap;

	/**
	 * Only ever assigned from outside this class, through setBlurredBitmap.
	 */
	private Bitmap blurredBitmap;

	private MyApplication app;

	/**
	 * The value loaded from TimeStore; onKeyDown compares the displayed number against it to
	 * decide whether anything changed.
	 */
	private int target;

	protected void initView() {

		backButton = (ImageView) this.findViewById(R.id.iv_view_back);
		titleText = (TextView) this.findViewById(R.id.tv_title);
		labelText = (TextView) this.findViewById(R.id.tv_context);
		titleText.setTypeface(MyApplication.contentFont);
		labelText.setTypeface(MyApplication.contentFont);
		titleText.setText(AppContextUtil.getStringRes(R.string.target));
		labelText.setText("h");
		backButton.setOnClickListener(new SetTargetSaveClickListener(this));

		// Must be assigned before the thread below starts, so the runnable finds the source image
		// already set.
		bitmap = app.courtBitmap;

		new Thread(new SetTargetLoadRunnable(this)).start();

		rootLayout = (RelativeLayout) this.findViewById(R.id.rl_root);
		// Grows from nothing to full size around the view's center while fading in, over 200 ms.
		ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation tAnim = new AlphaAnimation(0.0f, 1.0f);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(tAnim);
		set.addAnimation(animation);
		set.setDuration(200);

		rootLayout.startAnimation(set);

		seekBar = (VerticalSeekBar) this.findViewById(R.id.vsb);
		valueText = (TextView) this.findViewById(R.id.tv_demo_value);
		valueText.setTypeface(MyApplication.redNumberFont);
		// With a maximum of 12, the bar covers whole hours 0 to 12.
		seekBar.setMax(12);
		seekBar.setOnSeekBarChangeListener(new SetTargetSeekBarListener(this));
		// Called only after seekBar and valueText are found, because it writes to both.
		updateTargetView();

		// Created last; only uploadTarget uses it, and that runs from the back key.
		requestManager = new SportApiClient();

	}

	private void updateTargetView() {

		// The stored string is converted with HashUtils.toInt, and the result is kept as the
		// baseline for the back-key comparison.
		target = HashUtils.toInt(TimeStore.getTarget());

		valueText.setText(target + "");

		seekBar.setTarget(target);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
		setContentView(R.layout.activity_set_target);

		app = MyApplication.getInstance();

		initView();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// finish only schedules closing, so the save below still runs. For example, if 6 was
			// loaded and 8 is shown, 8 is uploaded and stored; if 6 is still shown, nothing is
			// saved.
			finish();
			String string = valueText.getText().toString().trim();
			// 如果没有改变时间不刷新
			if (target != HashUtils.toInt(string)) {
				//缓存并且上传
				uploadTarget(HashUtils.toInt(string));

			
				// An existing target is updated; otherwise a new one is inserted.
				if (TimeStore.hasTarget()) {
					TimeStore.updateTarget(string + "");
				} else {
					TimeStore.insertTarget(string + "");
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void uploadTarget(final int target) {

		RequestParams params = new RequestParams();
		// The hour goes as a string body field named "hour", and the int is passed alongside.
		params.addBodyParameter("hour", target+ "");

		requestManager.setWeekTarget(params,target );

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public static void start(FragmentActivity activity) {
		activity.startActivity(new Intent(activity, SetTargetActivity.class));
		// Switching off the window transition leaves the screen's own scale-and-fade animation as
		// the only one.
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * Accessors for the save, seek and blur helpers in package unnamed.
	 */
	public static TextView getTargetText(SetTargetActivity activity) {
		return activity.valueText;
	}

	public static int getTarget(SetTargetActivity activity) {
		return activity.target;
	}

	public static void setTarget(SetTargetActivity activity, int target) {
		activity.target = target;
	}

	public static Bitmap getSourceBitmap(SetTargetActivity activity) {
		return activity.bitmap;
	}

	public static Bitmap getBlurredBitmap(SetTargetActivity activity) {
		return activity.blurredBitmap;
	}

	public static void setBlurredBitmap(SetTargetActivity activity, Bitmap blurred) {
		activity.blurredBitmap = blurred;
	}

	/** The full-screen image behind the dialog that shows the blurred main screen. */
	public static ImageView getBackgroundImage(SetTargetActivity activity) {
		// The view is looked up on each call rather than cached in a field.
		return (ImageView) activity.findViewById(R.id.iv_blur_background);
	}
}
