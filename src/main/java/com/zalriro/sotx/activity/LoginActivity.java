/*
 * initView attaches watchers to the phone and code fields and starts both buttons disabled. It
 * also registers with SMSSDK and the EventBus. Asking for a code sends the request through SMSSDK
 * and schedules a once-a-second TimerTask, whose ticks CountdownHandler handles on the main
 * thread. The helper classes reach this activity's private state through the static accessors.
 * Phone login goes to SportApiClient, while QQ and WeChat go through ShareSDK authorize with their
 * own listeners. onDestroy undoes both registrations and cancels the timer, so these steps must
 * stay paired with initView.
 */
package com.zalriro.sotx.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;
import de.greenrobot.event.EventBus;
import unnamed.ActivityNavigator;
import unnamed.CodeTextWatcher;
import unnamed.CountdownHandler;
import unnamed.CountdownTask;
import unnamed.DeviceMessage;
import unnamed.PhoneNumberWatcher;
import unnamed.QuietLoginListener;
import unnamed.SmsEventHandler;
import unnamed.SportApiClient;
import unnamed.WeChatLoginListener;

/**
 * 登录页: phone number + SMS code, or QQ / WeChat. A login result arrives as value 1 on the bus:
 * code 1 loads the user's profile and opens the main screen, code 0 is refused.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/** Countdown ticks from CountdownTask, handled on the main thread. */
	public Handler handler = new CountdownHandler(this);

	/** Seconds until the code can be asked for again; 60 while no countdown runs. */
	private volatile int secondsLeft = 60;
	/**
	 * Created on the first code request and reused for later ones; only onDestroy cancels it.
	 */
	private Timer timer;
	private TimerTask countdownTask;
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button codeButton;
	private Button loginButton;
	private TextView registerText;
	private SportApiClient accountManager;
	private Platform platform;
	private SmsEventHandler smsEventHandler;

	/**
	 * These static accessors give the helper classes built with this activity (watchers, handler,
	 * task, login listeners) access to its private fields.
	 */
	public static int getSecondsLeft(LoginActivity activity) {
		return activity.secondsLeft;
	}

	public static void setSecondsLeft(LoginActivity activity, int seconds) {
		activity.secondsLeft = seconds;
	}

	public static Button getCodeButton(LoginActivity activity) {
		return activity.codeButton;
	}

	public static TimerTask getCountdownTask(LoginActivity activity) {
		return activity.countdownTask;
	}

	public static EditText getPhoneEdit(LoginActivity activity) {
		return activity.phoneEdit;
	}

	public static Button getLoginButton(LoginActivity activity) {
		return activity.loginButton;
	}

	public static TextView getRegisterText(LoginActivity activity) {
		return activity.registerText;
	}

	public static SportApiClient getAccountManager(LoginActivity activity) {
		return activity.accountManager;
	}

	public static Platform getPlatform(LoginActivity activity) {
		return activity.platform;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_login);
		phoneEdit = (EditText) findViewById(R.id.edt_phone_login);
		codeEdit = (EditText) findViewById(R.id.edt_varcode_login);
		codeButton = (Button) findViewById(R.id.btn_get_var_code);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerText = (TextView) findViewById(R.id.tv_login_rule);
		codeButton.setEnabled(false);
		loginButton.setEnabled(false);
		phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
		codeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		findViewById(R.id.imgb_qq_login).setOnClickListener(this);
		findViewById(R.id.imgb_wechat_login).setOnClickListener(this);
		accountManager = new SportApiClient();
		smsEventHandler = new SmsEventHandler(this);
		SMSSDK.registerEventHandler(smsEventHandler);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_var_code:
			// "86" is the country calling code sent along with the typed number.
			SMSSDK.getVerificationCode("86", phoneEdit.getText().toString().trim());
			codeButton.setEnabled(false);
			// One Timer serves every request. A TimerTask cannot be scheduled twice, so each
			// request builds a new one, first run at once and then every 1000 ms.
			if (timer == null) {
				timer = new Timer();
			}
			countdownTask = new CountdownTask(this);
			timer.schedule(countdownTask, 0, 1000);
			break;
		case R.id.btn_login:
			// No reply is read here; the outcome comes back later through onEventMainThread.
			accountManager.requestPhoneVerify(phoneEdit.getText().toString().trim(),
					codeEdit.getText().toString().trim());
			break;
		case R.id.imgb_qq_login:
			authorize(QQ.NAME, new QuietLoginListener(this));
			break;
		case R.id.imgb_wechat_login:
			authorize(Wechat.NAME, new WeChatLoginListener(this));
			break;
		default:
			break;
		}
	}

	private void authorize(String name, PlatformActionListener listener) {
		// The platform is stored so getPlatform can hand the last chosen one to the login
		// listeners.
		platform = ShareSDK.getPlatform(name);
		platform.setPlatformActionListener(listener);
		platform.authorize();
	}

	/**
	 * Do not call this method directly; EventBus calls it on the main thread.
	 */
	public void onEventMainThread(DeviceMessage message) {
		// Messages with any other value are not login results and are ignored.
		if (message.value != 1) {
			return;
		}
		// Any code other than 1 counts as a failed login and leaves the screen open for another
		// try.
		if (message.code == 1) {
			Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show();
			// The profile request is sent before leaving. finish removes this screen, so back from
			// the main screen does not return here.
			accountManager.getUserInfo();
			ActivityNavigator.startMain(this);
			finish();
		} else {
			Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause to stay paired.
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
		// Both registrations from initView are undone here, so no bus or SMS event reaches a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
		SMSSDK.unregisterEventHandler(smsEventHandler);
		if (timer != null) {
			timer.cancel();
		}
	}
}
