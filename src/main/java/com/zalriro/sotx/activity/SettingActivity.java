/*
 * A settings list of ripple rows plus a logout button. Of the eight rows, only two act: the second
 * opens AnzhuangActivity and the website row opens WebActivity with a fixed address. Both slide in
 * with the same transition. Logout clears the stored cookies and asks ActivityStack to finish all
 * activities.
 */
package com.zalriro.sotx.activity;

import android.view.View;
import android.widget.Button;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseActivity;
import com.zalriro.sotx.view.NavigateView;
import com.zalriro.sotx.view.RippleView;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStack;
import unnamed.RippleClickListener;
import unnamed.ResourceUtils;

/**
 * 设置页面
 * 
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
		RippleClickListener {

	private RippleView setupItem;
	private RippleView itemEight;
	private RippleView itemFour;
	private RippleView itemOne;
	private RippleView itemSeven;
	private RippleView itemSix;
	private RippleView itemThree;
	private RippleView websiteItem;
	private Button logoutButton;

	@Override
	protected void initView() {
		// Registers this screen with ActivityStack, the same stack that logout asks to finish
		// every activity.
		ActivityStack.getInstance().push(this);
		// The layout is set inside initView, so all findViewById calls must come after this line.
		setContentView(R.layout.activity_setting);
		NavigateView navigateView = (NavigateView) this
				.findViewById(R.id.nv_setting);
		navigateView.setTitle(getString(R.string.setting));
		navigateView.setRightHideBtn(true);
		itemOne = (RippleView) this.findViewById(R.id.rv_item_one);
		setupItem = (RippleView) this.findViewById(R.id.rv_item_two);
		itemThree = (RippleView) this.findViewById(R.id.rv_item_three);
		itemFour = (RippleView) this.findViewById(R.id.rv_item_four);
		websiteItem = (RippleView) this.findViewById(R.id.rv_goto_website);
		itemSix = (RippleView) this.findViewById(R.id.rv_item_six);
		itemSeven = (RippleView) this.findViewById(R.id.rv_item_seven);
		itemEight = (RippleView) this.findViewById(R.id.rv_item_eight);
		logoutButton = (Button) this.findViewById(R.id.btn_logout);

		// All eight rows share one callback, which switches on the view id; rows with no matching
		// case do nothing.
		itemOne.setOnRippleCompleteListener(this);
		setupItem.setOnRippleCompleteListener(this);
		itemThree.setOnRippleCompleteListener(this);
		itemFour.setOnRippleCompleteListener(this);
		websiteItem.setOnRippleCompleteListener(this);
		itemSix.setOnRippleCompleteListener(this);
		itemSeven.setOnRippleCompleteListener(this);
		itemEight.setOnRippleCompleteListener(this);

		logoutButton.setOnClickListener(this);

	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_logout: {
			// 清除cookie
			PreferencesCookieStore store = new PreferencesCookieStore(
					getApplicationContext());
			store.clear();
			// 干掉所有页面
			ActivityStack.getInstance().finishAllActivities();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onRippleComplete(RippleView view) {

		switch (view.getId()) {
		case R.id.rv_item_two: {
			AnzhuangActivity.startAnzhuangActivity(SettingActivity.this);
			overridePendingTransition(R.anim.act_next_in, R.anim.act_next_out);
			break;
		}
		case R.id.rv_goto_website: {

			// The page is opened with the fixed address, and a string resource is passed as the
			// last argument.
			WebActivity.startWebActivity(
					SettingActivity.this,
					"http://www.vendor-site.example",
					ResourceUtils.getStringRes(getApplicationContext(),
							R.string.link));
			overridePendingTransition(R.anim.act_next_in, R.anim.act_next_out);

			break;
		}
		default:
			break;
		}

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

}
