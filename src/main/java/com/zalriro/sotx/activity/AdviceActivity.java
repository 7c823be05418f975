/*
 * Feedback screen with an input box that takes focus and, after a short delay, the soft keyboard.
 * The title bar's ripple view and right button pass their events to separate listener objects.
 * Those listeners hold this activity, and the public static accessors and invokers let outside
 * code read the input box and the application object, or open one of two single-choice action
 * sheets built here. The dialog field always holds the sheet most recently shown.
 */
package com.zalriro.sotx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseActivity;
import com.zalriro.sotx.view.RippleView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import unnamed.ActionSheet;
import unnamed.AdviceConfirmSheetListener;
import unnamed.AdviceExitSheetListener;
import unnamed.AdviceRightClickListener;
import unnamed.AdviceRippleCompleteListener;
import unnamed.ShowSoftInputTask;

/**
 * 意见和反馈界面
 *
 */
public class AdviceActivity extends BaseActivity{
	private ImageButton backButton;
	private ImageButton rightButton;
	private TextView title;
	private EditText feedback;
	private RippleView rippleView;
	private ActionSheet dialog;
	private Timer timer;

	/**
	 * These static methods expose private fields and the private dialog methods to classes that
	 * only hold a reference to this activity.
	 */
	public static EditText getFeedback(AdviceActivity activity) {
		return activity.feedback;
	}

	public static MyApplication getApplication(AdviceActivity activity) {
		return activity.app;
	}

	public static void invokeShowConfirmDialog(AdviceActivity activity) {
		activity.showConfirmDialog();
	}

	public static void invokeShowExitDialog(AdviceActivity activity) {
		activity.showExitDialog();
	}

	public static ActionSheet getDialog(AdviceActivity activity) {
		return activity.dialog;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_advice);
		bindViews();
	}

	@Override
	protected void loadData() {
		// Relies on initView having run bindViews first; until then every view field used here is
		// still null.
		title.setTypeface(MyApplication.contentFont);
		title.setText(getResources().getString(R.string.advice_title));
		backButton.setImageResource(R.drawable.fanhui);
		rightButton.setBackgroundResource(R.drawable.right_selector);
		rightButton.setVisibility(View.VISIBLE);
		rippleView.setOnRippleCompleteListener(new AdviceRippleCompleteListener(this));
		rightButton.setOnClickListener(new AdviceRightClickListener(this));
	}
	
	private void bindViews(){
		feedback = (EditText) findViewById(R.id.et_content);
		backButton = (ImageButton) findViewById(R.id.imv_backBtn);
		rippleView = (RippleView) findViewById(R.id.rippleView);
		rightButton = (ImageButton) findViewById(R.id.rightBtn);
		title = (TextView) findViewById(R.id.title_advice);
		// Focus is requested before showSoftInput is scheduled, so the keyboard, once shown, goes
		// to this field.
		feedback.setFocusable(true);
		feedback.setTypeface(MyApplication.contentFont);
		feedback.setFocusableInTouchMode(true);
		feedback.requestFocus();
		showSoftInput(feedback);
	}
	
	/**发送退出窗口*/
	private void showExitDialog() {
		// Each call builds a new sheet and replaces the field. The cancel entry is hidden, so the
		// single "sure" item is the only choice offered.
		dialog = new ActionSheet(this);
		dialog.setCancelVisibility(View.GONE);
		dialog.setTitle(getResources().getString(R.string.advice_exit_dialog_title));
		dialog.addItem(getResources().getString(R.string.sure), new AdviceExitSheetListener(this));
		dialog.show();
	}
	
	/**输入框退出窗口*/
	private void showConfirmDialog() {
		dialog = new ActionSheet(this);
		dialog.setCancelVisibility(View.GONE);
		dialog.setTitle(getResources().getString(R.string.advice_confirm_dialog_title));
		dialog.addItem(getResources().getString(R.string.sure), new AdviceConfirmSheetListener(this));
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the keyboard timer's thread.
		if (timer != null) {
			timer.cancel();
		}
	}
	
	// 显示软键盘
	@Override
    public void showSoftInput(final View view) {
        // Each call makes a new Timer whose background thread runs ShowSoftInputTask once, 300 ms
        // later. The field keeps only the newest timer, and that is the one onDestroy cancels.
        timer = new Timer();
        timer.schedule(new ShowSoftInputTask(this, view), 300);
    }
}
