/*
 * Profile screen: it shows the user's name, address and avatar, taken from MyApplication.userInfo
 * or, when that is null, from the local database row saved under the "UserID" preference. A row of
 * ripple views opens other screens or shows ActionSheet confirmations, and a separate line toggles
 * the "onlyWifi" preference. Between onResume and onPause the fragment is registered on EventBus:
 * event 3 stores a new profile, and event 46 opens the version popup. While resumed it is also the
 * BleManager callback and reacts to checksummed frames whose command byte is 0x04 or 0x05. The
 * listener and handler classes receive this fragment and reach its private state only through the
 * static accessors.
 */
package com.zalriro.sotx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.LoginActivity;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.activity.PersonalInfoActivity;
import com.zalriro.sotx.activity.SettingActivity;
import com.zalriro.sotx.broadcast.GetUserInfoService;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.SoftBean;
import com.zalriro.sotx.beans.UserInfoBean;
import com.zalriro.sotx.beans.UserInfoBeanNew;
import com.zalriro.sotx.view.BaseLineView;
import com.zalriro.sotx.view.CircleImageView;
import com.zalriro.sotx.view.RippleView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActionSheet;
import unnamed.ActivityNavigator;
import unnamed.AppContextUtil;
import unnamed.BitmapUtils;
import unnamed.BleManager;
import unnamed.BleUuids;
import unnamed.DataBaseUtils;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.FragmentCallback;
import unnamed.HashUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.PersonalDismissClickListener;
import unnamed.PersonalHandler;
import unnamed.PersonalItemClickListener;
import unnamed.PersonalOpenClickListener;
import unnamed.PersonalPullRefreshListener;
import unnamed.PersonalPopupAnimationListener;
import unnamed.PersonalRefreshClickListener;
import unnamed.PersonalTabOneClickListener;
import unnamed.PersonalTabZeroClickListener;
import unnamed.PersonalTouchListener;
import unnamed.PrefsUtil;
import unnamed.RippleClickListener;
import unnamed.SportApiClient;
import unnamed.ToastUtil;
import unnamed.VersionUtils;

/**
 * 类描述：个人
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener,
		RippleClickListener,FragmentCallback {

	private TextView nameView;
	private TextView addressView;
	private ImageButton backButton;
	private Button logoutButton;

	private RippleView headerRipple;
	private RippleView historyRipple;
	private RippleView syncRipple;
	private RippleView settingsRipple;
	private RippleView softUpdateRipple;
	private RippleView logoutRipple;
	private RippleView feedbackRipple;
	private RippleView aboutRipple;
	private RippleView settingRowRipple;

	/**
	 * Cached in initView; the sync row writes a captured bitmap into it.
	 */
	private MyApplication myApplication;
	/**
	 * Holds the most recently shown ActionSheet (sync, logout or login-required), replacing the
	 * previous one each time; onGattEvent dismisses whichever is current.
	 */
	private ActionSheet dialog;
	private CircleImageView avatarView;
	private SwipeRefreshLayout refreshLayout;
	private BaseLineView wifiOnlyLine;
	private ImageView wifiIcon;
	/**
	 * In-memory copy of the "onlyWifi" preference: "0" shows the closed icon, and any other value,
	 * including the initial empty string, shows the open icon.
	 */
	private String wifiSetting="";
	
	private TextView titleView;
	
	/**
	 * PersonalHandler receives this fragment; it gets message 0 two seconds after a sync-row tap
	 * and message 1 five seconds after each BLE write.
	 */
	private Handler handler=new PersonalHandler(PersonalFragment.this);

	/**
	 * Static accessors let the Personal* listener classes and the handler read private fields and
	 * call private methods of a given fragment.
	 */
	public static RippleView getSyncRipple(PersonalFragment fragment) {
		return fragment.syncRipple;
	}

	public static void playDismissAnimation(PersonalFragment fragment, View popView, PopupWindow popupWindow) {
		fragment.animatePopupDismiss(popView, popupWindow);
	}

	public static void showNotice(PersonalFragment fragment, String conf) {
		fragment.showNoticeDialog(conf);
	}

	public static ActionSheet getDialog(PersonalFragment fragment) {
		return fragment.dialog;
	}

	public static ActionSheet getUpdateDialog(PersonalFragment fragment) {
		return fragment.updateDialog;
	}

	public static PopupWindow getUpdatePopup(PersonalFragment fragment) {
		return fragment.updatePopup;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fm_personal, null, false);
	}

	@Override
	public void initData() {
		// Keeps the profile fresh while the app runs (GetUserInfoService repeats the request).
		getActivity().startService(new Intent(getActivity(), GetUserInfoService.class));
		// Touches nameView, addressView and avatarView, so initView must already have run.
		refreshUserInfo();
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initView(View view) {
		myApplication = MyApplication.getInstance();
		// initViews must come first because both later steps use the views it looks up.
		initViews(view);
		initTitleBar();
		initListeners();
	}

	private void initViews(View rootView) {
		titleView=(TextView)rootView.findViewById(R.id.tv_title);
		backButton = (ImageButton) rootView.findViewById(R.id.ib_back);
		wifiIcon=(ImageView)rootView.findViewById(R.id.iv_calss_myclass);
		avatarView = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		nameView.setTypeface(MyApplication.contentFont);
		addressView = (TextView) rootView.findViewById(R.id.tv_address);
		addressView.setTypeface(MyApplication.contentFont);
		headerRipple = (RippleView) rootView.findViewById(R.id.header_layout);
		historyRipple = (RippleView) rootView
				.findViewById(R.id.rash_guard_layout);
		syncRipple = (RippleView) rootView.findViewById(R.id.training_layout);
		settingsRipple = (RippleView) rootView
				.findViewById(R.id.advice_layout);
		softUpdateRipple = (RippleView) rootView
				.findViewById(R.id.soft_update_layout);
		logoutRipple = (RippleView) rootView
				.findViewById(R.id.quit_layout);
		feedbackRipple = (RippleView) rootView.findViewById(R.id.advice_personal_help);
		aboutRipple = (RippleView) rootView
				.findViewById(R.id.about_us_layout);
		settingRowRipple = (RippleView) rootView.findViewById(R.id.setting_layout);
		wifiOnlyLine=(BaseLineView)rootView.findViewById(R.id.netWorkSetting);
		logoutButton = (Button) rootView.findViewById(R.id.bt_quit);
		logoutButton.setTypeface(MyApplication.contentFont);
		logoutButton.setText(AppContextUtil.getStringRes(R.string.PersonalFragment_exit));
		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.personal_refresh);
	}

	private void initTitleBar() {
		titleView.setTypeface(MyApplication.contentFont);
		titleView.setText(getString(R.string.personal));
		backButton.setVisibility(View.GONE);
	}

	@SuppressLint("ResourceAsColor")
	private void initListeners() {  
		// The saved flag is read before the first updateWifiIcon, so the icon matches the stored
		// setting.
		wifiSetting=PrefsUtil.getString(getActivity(), "onlyWifi");
		updateWifiIcon();
		headerRipple.setOnRippleCompleteListener(this);
		historyRipple.setOnRippleCompleteListener(this);
		syncRipple.setOnRippleCompleteListener(this);
		settingsRipple.setOnRippleCompleteListener(this);
		softUpdateRipple.setOnRippleCompleteListener(this);
		logoutRipple.setOnRippleCompleteListener(this);
		feedbackRipple.setOnRippleCompleteListener(this);
		aboutRipple.setOnRippleCompleteListener(this);
		settingRowRipple.setOnRippleCompleteListener(this);
		// Pulling the page down asks for the profile again; the reply (event 3) stops the spinner.
		refreshLayout.setOnRefreshListener(new PersonalPullRefreshListener(this));
		wifiOnlyLine.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	/**
	 * Clears stored cookies, stops the repeating profile service, resets "TargetTime" to 0, opens
	 * LoginActivity with isZhuXiao=true and finishes the host activity so Back cannot return to
	 * it. The bt_quit button calls this directly, with no confirmation.
	 */
	private void logout() {
		new PreferencesCookieStore(getActivity().getApplicationContext()).clear();
		getActivity().stopService(new Intent(getActivity(), GetUserInfoService.class));
		Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
		PrefsUtil.putInt(getActivity(), "TargetTime", 0);
		loginIntent.putExtra("isZhuXiao", true);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(loginIntent);
		getActivity().finish();
	}

	/**
	 * The sheet has no cancel button; PersonalTabOneClickListener handles the user's answer.
	 */
	private void showLogoutDialog() {
		dialog = new ActionSheet(getActivity());
		dialog.setCancelVisibility(View.GONE);
		dialog.setTitle(AppContextUtil.getStringRes(R.string.activity_main_dialog_logout));
		dialog.setListener(new PersonalTabOneClickListener(PersonalFragment.this));
		dialog.show();
	}

	/**
	 * When the app's initialized flag is false, the login-required sheet is shown instead of the
	 * logout confirmation.
	 */
	private void onLogoutClick() {
		if (MyApplication.getInstance().initialized) {
			showLogoutDialog();
		} else {
			showLoginRequired();
		}
	}
	
	/**
	 * Only issues the getSoftLastVersion request through a fresh SportApiClient; nothing here
	 * reads a result.
	 */
	private void openFeedback(){
		SportApiClient apiClient = new SportApiClient();
		apiClient.getSoftLastVersion();
	}

	private void showSyncDialog() {
		dialog = new ActionSheet(getActivity());
		dialog.setCancelVisibility(View.GONE);
		dialog.setTitle(AppContextUtil.getStringRes(R.string.activity_main_dialog_sync));
		dialog.setListener(new PersonalTabZeroClickListener(PersonalFragment.this));
		dialog.show();
	}

	/**
	 * Same gate as onLogoutClick: the sync sheet opens only while initialized is true.
	 */
	private void onSyncClick() {
		if (MyApplication.getInstance().initialized) {
			showSyncDialog();
		} else {
			showLoginRequired();
		}
	}

	private void showLoginRequired() {
		showConfirmDialog(AppContextUtil.getStringRes(R.string.activity_main_dialog_login_required),
				AppContextUtil.getStringRes(R.string.recived_ok));
	}

	/**
	 * Single-button sheet; tapping the button goes to PersonalOpenClickListener.
	 */
	private void showConfirmDialog(String title, String ok) {
		dialog = new ActionSheet(getActivity());
		dialog.setCancelVisibility(View.GONE);
		dialog.setTitle(title);
		dialog.addItem(ok, new PersonalOpenClickListener(PersonalFragment.this));
		dialog.show();
	}

	/**
	 * Prefers the in-memory profile (its errDesc fields). Otherwise it queries the database by the
	 * id that event 3 saved under "UserID".
	 */
	private void refreshUserInfo() {
		if (MyApplication.getInstance().userInfo != null) {
			nameView.setText(MyApplication.getInstance().userInfo.errDesc.UserName);
			addressView.setText(MyApplication.getInstance().userInfo.errDesc.Address);
			ImageLoader.getInstance().displayImage(MyApplication.getInstance().userInfo.errDesc.Icon,
					 avatarView, ImageLoaderConfig.defaultDisplayOptions());
		} else {
			UserInfoBeanNew storedUser = (UserInfoBeanNew)
					DataBaseUtils.queryByUserId(UserInfoBeanNew.class, PrefsUtil.getString(getActivity(), "UserID", ""));
			nameView.setText(storedUser.UserName);
			addressView.setText(storedUser.Address);
			ImageLoader.getInstance().displayImage(storedUser.Icon,
					avatarView, ImageLoaderConfig.defaultDisplayOptions());
		}
	}

	@Override
	public void onRippleComplete(RippleView view) {
		switch (view.getId()) {  
		case R.id.rash_guard_layout:
			ActivityNavigator.startMyTrend(getActivity());
			break;
		case R.id.header_layout:
			 ActivityNavigator.startPersonalInfo(getActivity());
			 break;  
		case R.id.training_layout:
			// The sync row is disabled against repeated taps, and handler message 0 follows 2000
			// ms later.
			syncRipple.setEnabled(false);
			handler.sendEmptyMessageDelayed(0, 2000);
			MainActivity mainActivity=(MainActivity)getActivity();
			// Captures MainActivity's root layout into racketBitmap before the next screen starts;
			// the cast needs the host activity to be MainActivity.
			myApplication.racketBitmap=BitmapUtils.captureView(mainActivity.rootLayout);
			ActivityNavigator.startFastUse(getActivity());
			break;
		case R.id.advice_layout:
  			 ActivityNavigator.startAdvice(getActivity());
			 break;
		case R.id.advice_personal_help:
			openFeedback();
			break;
		case R.id.about_us_layout:
			ActivityNavigator.openWebsite(getActivity());
			break;
		case R.id.soft_update_layout:
			onSyncClick();
			break;
		case R.id.quit_layout:
			onLogoutClick();
			break;
		case R.id.setting_layout:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		}
	}

	/**
	 * Both version strings start as "1.0.0"; isNewerVersion overwrites currentVersion, and event
	 * 46 overwrites latestVersion.
	 */
	private PopupWindow updatePopup;
	private String currentVersion = "1.0.0";
	private String latestVersion = "1.0.0";
	private ActionSheet updateDialog;
	/**
	 * Builds a full-screen focusable popup in one of two modes. If isNeedUpdate is true, the text
	 * is tip + latestVersion + confirm, and OK goes to PersonalItemClickListener with the bean. If
	 * false, the text is built around currentVersion, the OK button and divider are hidden, and
	 * the remaining button is relabelled as the acknowledgement. The text goes through
	 * Html.fromHtml, so the strings may carry markup.
	 */
	private void showUpdatePopup(boolean isNeedUpdate, final SoftBean bean) {
		 View popView = View.inflate(app, R.layout.pp_soft_update, null);
		 Animation anim = AnimationUtils.loadAnimation(app,
		 R.anim.popwindow_alpha_in_anim);
		 popView.startAnimation(anim);
		updatePopup = new PopupWindow(popView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				true);
		TextView titleT = (TextView) popView.findViewById(R.id.content_update_tip);
		titleT.setTypeface(MyApplication.contentFont);
		TextView oneBt = (TextView) popView.findViewById(R.id.tv_one_msg);
		oneBt.setTypeface(MyApplication.contentFont);
		oneBt.setText(R.string.ok);
		TextView ten = (TextView) popView.findViewById(R.id.tv_ten);
		ten.setTypeface(MyApplication.contentFont);
		ten.setText(R.string.cancel);
		String content = "";
		if (isNeedUpdate) {
			content = getResources().getString(R.string.soft_update_tip)+latestVersion+getResources().getString(R.string.soft_update_confirm_to_update);
		} else {
			content = getResources().getString(R.string.soft_update_current_latest)+currentVersion+getResources().getString(R.string.soft_update_latest);
			oneBt.setVisibility(View.GONE);
			popView.findViewById(R.id.v_line).setVisibility(View.GONE);
			ten.setText(R.string.recived_ok);
		}
		Spanned title = Html.fromHtml(content);
		titleT.setText(title);
		View parentView = popView.findViewById(R.id.rl_root);

		popView.findViewById(R.id.v_bg).setBackgroundColor(
				getResources().getColor(R.color.zhe_zhao_color));
		// Touches on the root, and the cancel/acknowledge button, both go to listeners that
		// receive popView so they can animate it out.
		parentView.setOnTouchListener(new PersonalTouchListener(PersonalFragment.this,popView));
		oneBt.setOnClickListener(new PersonalItemClickListener(PersonalFragment.this,bean,popView));

		ten.setOnClickListener(new PersonalDismissClickListener(PersonalFragment.this,popView));

		updatePopup.setBackgroundDrawable(new BitmapDrawable());
		// feedbackRipple only supplies a window token; the popup is centred with zero offsets.
		updatePopup.showAtLocation(feedbackRipple,
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Plays popup_out and hands the window to PersonalPopupAnimationListener rather than
	 * dismissing it here.
	 */
	private void animatePopupDismiss(View popView, PopupWindow popupWindow) {
		Animation anim = AnimationUtils.loadAnimation(app, R.anim.popup_out);
		anim.setAnimationListener(new PersonalPopupAnimationListener(PersonalFragment.this, popupWindow));
		popView.startAnimation(anim);
	}

	/**
	 * Refreshes currentVersion from the installed version name, which the "already latest" text
	 * then shows, and returns HashUtils.compareVersions(current, latest) unchanged.
	 */
	private boolean isNewerVersion(String latestVersion) {
		currentVersion = VersionUtils.getVersionName(getActivity());
		if (HashUtils.compareVersions(currentVersion, latestVersion))
			return true;
		else
			return false;
	}
 
	
	private void updateWifiIcon(){
		if("0".equals(wifiSetting))
			wifiIcon.setBackgroundResource(R.drawable.wifi_close);
		else
			wifiIcon.setBackgroundResource(R.drawable.wifi_open);
	}

	/**
	 * The frame is 20 bytes: 5F 60 A5, the command at index 3, zeros at 4..18, and a checksum at
	 * 19. The checksum is computed over a 19-byte copy holding the same first four bytes. Any
	 * payload added to packet must also go into bytes, or the checksum will not match. For
	 * example, start sends 5F 60 A5 04, then 15 zero bytes, then the checksum.
	 */
	private void sendCommand(byte sendCMD,String isStop) {
		byte[] packet = new byte[20];
		byte[] bytes = new byte[19];
		bytes[0] = 0x5F;
		bytes[1] = 0x60;
		bytes[2] = (byte) 0xA5;
		bytes[3] = sendCMD;
		packet[0] = 0x5F;
		packet[1] = 0x60;
		packet[2] = (byte) 0xA5;
		packet[3] = sendCMD;
		packet[19] = FileUtil.checksum(bytes);
		sendBytes(packet,isStop);
	}

	@Override
	public void onClick(View view) {
		// The Wi-Fi line flips the flag between "0" and "1", saving it and the field together. Any
		// value other than "0", including an unset one, becomes "0". For example, unset gives "0"
		// and the closed icon.
		switch (view.getId()) {
		case R.id.netWorkSetting:
			if("0".equals(wifiSetting)){
				PrefsUtil.putString(getActivity(), "onlyWifi", "1");
				wifiSetting="1";
			}else{
				PrefsUtil.putString(getActivity(), "onlyWifi", "0");
				wifiSetting="0";
			}
			updateWifiIcon();
			break;
		case R.id.bt_quit:
			logout();
			break;
		}
	}

	/**
	 * conf "0" gives the failure title and "1" the success title; any other value leaves the sheet
	 * untitled. It is reached through the static showNotice.
	 */
	private void showNoticeDialog(String conf) {
		updateDialog = new ActionSheet(getActivity());
		updateDialog.setCancelVisibility(View.GONE);
		if("0".equals(conf))
			updateDialog.setTitle(getResources().getString(R.string.soft_update_failed));
		else if("1".equals(conf))
			updateDialog.setTitle(getResources().getString(R.string.activity_setting_success1));
		updateDialog.addItem(getResources().getString(R.string.recived_ok), new PersonalRefreshClickListener(PersonalFragment.this));
		updateDialog.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PersonalFragment");
		// Unregistering here means profile and version events are not delivered while the page is
		// paused.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PersonalFragment");
		refreshUserInfo();
		// The isRegistered check avoids registering twice, which EventBus rejects.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Makes this fragment the receiver of onGattEvent calls while it is resumed.
		if(BleManager.instance!=null)
			BleManager.instance.setCallback(this);
	}
	/**
	 * 	把event传入的数据直接丢到dialog进行更新ui
	 * @param msg
	 */
	public void onEventMainThread(DeviceMessage msg) {
		Gson gson = new Gson();
		// Stops the pull-to-refresh spinner for every event, including values handled by neither
		// case.
		refreshLayout.setRefreshing(false);
		switch (msg.value) {
		case 3:
			switch (msg.code) {
			case 1:
				// msg.text is parsed as JSON into UserInfoBean, replacing the in-memory profile.
				MyApplication.getInstance().userInfo = gson.fromJson(msg.text, UserInfoBean.class);
				// The user's id is saved as "UserID" and the profile as the local row, so
				// refreshUserInfo can find the stored record once userInfo is gone.
				PrefsUtil.putString(getActivity().getApplicationContext(), "UserID", MyApplication.getInstance().userInfo.errDesc.UserID);
				PersonalInfoActivity.storeLocalRow(MyApplication.getInstance().userInfo.errDesc);
				refreshUserInfo();
				break;
			}
			break;
		case 46:
			switch(msg.code){
			case 1:
				SoftBean sb = new SoftBean();
				// HashUtils.fromJson is given an empty SoftBean as a template; a null result is
				// treated as a failed check and shows a toast.
				SoftBean bean = (SoftBean) HashUtils.fromJson(msg.text, sb);
				if (bean != null) {
					// latestVersion is stored before the popup is built, because the popup's
					// update text reads this field.
					latestVersion = bean.errDesc.Version;
					if (isNewerVersion(bean.errDesc.Version)) {
						showUpdatePopup(true,bean);
					} else {
						showUpdatePopup(false,null);
					}
				}else{  
					ToastUtil.showToastResource(getActivity(), R.string.soft_update_fail, Toast.LENGTH_SHORT);
				}
				break;
			// Codes 0 and -1 both show the same failure toast; other codes are ignored.
			case 0:
			case -1:
				ToastUtil.showToastResource(app, R.string.soft_update_fail,	Toast.LENGTH_SHORT);
				break;
			}
			break;
		}
	}

	@Override
	public void onGattEvent(Context context, Intent intent,
			String gattAction, String frameHex) {
		// Only handles data-available broadcasts from a characteristic whose UUID contains
		// indicateUuidShort. Header bytes are masked with 0xff because Java bytes are signed: 0xA5
		// is read as -91 without the mask. Only frames that pass the checksum are switched on byte
		// 3, where 0x04 and 0x05 match the commands built by sendStartCommand and sendStopCommand.
		final String action = intent.getAction();
		if("com.rfstar.sample.service.ACTION_DATA_AVAILABLE".equals(action)){
			final String uuid = intent.getStringExtra("com.rfstar.sample.service.characteristic");
			if (uuid.contains(BleUuids.indicateUuidShort)) {
				final byte[] data = intent.getByteArrayExtra("com.rfstar.sample.service.EXTRA_DATA");
				if ((data[0] & 0xff) == 0x5F && (data[1] & 0xff) == 0x60 && (data[2] & 0xff) == 0xA5  ) {
					if(FileUtil.verifyChecksum(data)){
						switch (data[3] & 0xFF) {
						case 0x04:
							dialog.dismiss();
							ToastUtil.showToastResource(app, R.string.setting_clearing, Toast.LENGTH_SHORT);
							break;
						case 0x05:
							dialog.dismiss();
							ToastUtil.showToastResource(app, R.string.soft_update_not_haved, Toast.LENGTH_SHORT);
							break;
						default:  
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * Start frame, sent with flag "0" so initialized stays as it is.
	 */
	public void sendStartCommand() {
		sendCommand((byte) 0x04,"0");
	}
	public void sendStopCommand() {
		// If indicateUuidShort is not "0003" and a manager exists, notification on ff90/ff93 is
		// switched on before the stop frame is written.
		if (!BleUuids.indicateUuidShort.contentEquals("0003") && BleManager.instance!=null) {
			BleManager.instance.setNotify("ff90","ff93",true);
		} 
		sendCommand((byte) 0x05,"1");
	}
	/**
	 * Writes the frame through BleManager. isStop "1" then clears initialized, and handler message
	 * 1 is scheduled after 5 s. Without a manager only a toast appears: no write, no message and
	 * no flag change.
	 */
	public void sendBytes(byte[] bytes,String isStop) {
		if(BleManager.instance!=null){
			BleManager.instance.writeData(BleUuids.writeUuidShort,BleUuids.readUuidShort, bytes);
			if("1".equals(isStop))
				MyApplication.getInstance().initialized=false;
			handler.sendEmptyMessageDelayed(1, 5*1000);
		}else{
			 ToastUtil.showToastResource(app, R.string.RacketDataDialog_NoticeDialog2, Toast.LENGTH_SHORT);
		}
	}
}
