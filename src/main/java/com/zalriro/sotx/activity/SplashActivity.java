package com.zalriro.sotx.activity;

import android.content.Intent;
import android.os.Handler;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityNavigator;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.SplashInitRunnable;
import unnamed.SportApiClient;

/**
 * 启动页
 * 
 */
public class SplashActivity extends BaseActivity {

	/** 网络请求接口 */
	private SportApiClient requestManager;

	@Override
	public void initView() {
		setContentView(R.layout.activity_splash);
		EventBus.getDefault().register(this);
		requestManager = new SportApiClient();
		// The Handler is created on the main thread, so SplashInitRunnable runs there after 1000
		// ms.
		new Handler().postDelayed(new SplashInitRunnable(this), 1000);
	}

	@Override
	protected void loadData() {
	}

	/**
	 * Do not call this method directly; EventBus calls it on the main thread.
	 * */
	public void onEventMainThread(DeviceMessage message) {
		// Only value 0 is handled. Code 1 requests user info and opens the main screen, code 0 opens the login screen and
		// closes this one, and other codes are ignored.
		switch (message.value) {
		case 0: {
			switch (message.code) {
			case 1: {
				requestManager.getUserInfo();
				ActivityNavigator.startMain(this);
				finish();
				break;
			}
			case 0: {
				 startActivity(new Intent(SplashActivity.this,
				 LoginActivity.class));
				finish();
				break;
			}
			default:
				break;
			}
			break;

		}

		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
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

}
