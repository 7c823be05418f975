/*
 * Runs the main data screen: a five-page pager of activity views, a popup for picking a date, a
 * popup for the connected device, and the pieces of a firmware update for a Bluetooth sensor.
 * Bluetooth events come in through onGattEvent, which BleManager calls once onResume registers
 * this fragment as its callback, and EventBus messages come in through onEventMainThread. Both
 * paths update the connection flags on the application object, the connect button or Bluetooth
 * icon, and the label that shows the newest date. Outgoing commands are byte frames that start
 * with 0x5f 0x60 and end with a checksum. Version lookup, download, the sync command, starting the
 * DFU service and progress handling are private methods that the helper callbacks reach through
 * the static accessors at the end. Those methods share deviceVersion, deviceAddress, the dfu flags
 * and the handler.
 */
package com.zalriro.sotx.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.view.CenterViewPager;
import com.zalriro.sotx.view.RippleView;
import com.zalriro.sotx.view.ScrollTitleView;
import com.zalriro.sotx.view.ShadowLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.nordicsemi.android.nrftoolbox.dfu.DfuService;

import de.greenrobot.event.EventBus;
import unnamed.DayLabelAdapter;
import unnamed.BatteryAdapter;
import unnamed.StoragePaths;
import unnamed.BleUuids;
import unnamed.DataBaseUtils;
import unnamed.ConfirmDialog;
import unnamed.MessageDialog;
import unnamed.DeviceMessage;
import unnamed.DataFragmentHandler;
import unnamed.NoOpTouchListener;
import unnamed.BackgroundAlphaResetListener;
import unnamed.FocusOnSelectListener;
import unnamed.DeviceLayoutClickListener;
import unnamed.PassThroughTouchListener;
import unnamed.FragmentPopupDismissListener;
import unnamed.FragmentDismissRunnable;
import unnamed.CancelNotificationRunnable;
import unnamed.UpdateCheckCallback;
import unnamed.StopClickListener;
import unnamed.DateItemClickListener;
import unnamed.ConfirmClickListener;
import unnamed.RetryClickListener;
import unnamed.DownloadCallBack;
import unnamed.UpgradeFinishRunnable;
import unnamed.ReconnectListener;
import unnamed.DeviceDisconnectListener;
import unnamed.StopRunnable;
import unnamed.DataItemClickListener;
import unnamed.DataFragmentDfuReceiver;
import unnamed.DataFragmentRefreshRunnable;
import unnamed.DataFragmentPollRunnable;
import unnamed.DialogChoiceListener;
import unnamed.DataFragmentPageListener;
import unnamed.DateLayoutClickListener;
import unnamed.SportApiClient;
import unnamed.FragmentCallback;
import unnamed.BleManager;
import unnamed.BleDeviceScanner;
import unnamed.TimeSyncSender;
import unnamed.HexUtils;
import unnamed.FormatUtils;
import unnamed.Logger;
import unnamed.PrefsUtil;
import unnamed.HashUtils;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.AppContextUtil;
import unnamed.FileUtil;
import unnamed.ActionSheet;
import unnamed.UpgradeProgressDialog;
import unnamed.DepthPageTransformer;

/**
 * 数据界面显示（新数据界面）
 */
public class DataFragmentTwo extends BaseFragment implements View.OnClickListener,FragmentCallback {


	/**
	 * Shows the connected device's name and is visible only while connected; bluetoothIcon takes
	 * its place when no device is connected.
	 */
	public Button connectButton;
	/**
	 * rippleStart and bluetoothIcon are static, so whichever instance runs bindViews last owns
	 * them.
	 */
	public static RippleView rippleStart;
	public static ImageView bluetoothIcon;
	private RippleView searchRipple;
	private ActionSheet alertDialog;
	private List<BaseFragment> pageFragments;
	private MyFmPagerAdapter<BaseFragment> pagerAdapter;
	public CenterViewPager viewPager;
	private PopupWindow popupWindow;
	private LinearLayout dateListLayout;
	private LinearLayout deviceLayout;
	private ListView dateListView;
	private LinearLayout dateLayout;
	private LinearLayout dateCancelLayout;
	private ListView deviceListView;
	private BatteryAdapter deviceAdapter;
	private ShadowLayout deviceShadowLayout;
	private RelativeLayout titleLayout;
	private TextView dateText;
	/**
	 * Written only through setPendingData; nothing in this class reads it.
	 */
	private byte[] pendingData;
	private MessageDialog messageDialog;
	private SportApiClient sportData;
	private boolean firstRun = true;
	private String deviceAddress;
	private int retryCount = 0;

	/**
	 * Holds either the name bytes last sent by sendDeviceName or the 16 bytes last read from a
	 * name frame.
	 */
	byte[] deviceNameBytes;
	private int defaultStyle = 7;
	private String todayDate;
	private String yesterdayDate;
	private Date currentDate;
	private List<String> dateList = new ArrayList<String>();
	private DayLabelAdapter dateAdapter;
	private int battery = 0;
	public boolean connecting = false;
	private UpgradeProgressDialog progressDialog;
	public String deviceName = "";
	private Gson gson;
	private boolean hidden;
	private String deviceVersion = "";
	private String hardwareId;
	private ScrollTitleView titleBar;
	private List<String> results = new ArrayList<String>();
	private int tabCount=5;
	private int retryDelay;


	/**
	 * Receives what=1 for each raw indicate frame, what=0 one second after Bluetooth is switched
	 * on, and what=1111 for delayed progress checks posted by handleProgress; timeoutTask and
	 * UpgradeFinishRunnable are posted on it too.
	 */
	private Handler handler = new DataFragmentHandler(this);
	/**
	 * Public so that helper classes can post or remove this same instance.
	 */
	public Runnable updateRunnable = new DataFragmentRefreshRunnable(this);
	AdapterView.OnItemClickListener dateItemClickListener = new DateItemClickListener(this);
	AdapterView.OnItemClickListener deviceItemClickListener = new DataItemClickListener(this);

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_test, null, false);
	}

	/**
	 * Reads todayDate, yesterdayDate and the views that bindViews sets, so initView must have run
	 * first. The label relies on loadSportDates leaving the newest date at index 0.
	 */
	@Override
	public void initData() {

		//当从另一个界面返回时  顶部显示最新的数据日期
		loadSportDates();
		if (app.sportDates != null && app.sportDates.size() > 0) {
			if (todayDate.equals(app.sportDates.get(0))) {
				dateText.setText(getString(R.string.today));
			} else if (yesterdayDate.equals(app.sportDates.get(0))) {
				dateText.setText(getString(R.string.yestoday));
			} else {
				dateText.setText(app.sportDates.get(0));
			}
		}
		// The application's initialized flag, not BleManager.instance, decides which of the button
		// or the icon is shown; the else branch assumes instance is non-null whenever the flag is
		// true.
		if (!MyApplication.getInstance().initialized) {
			connectButton.setText(R.string.no_device_connected);
			connectButton.setVisibility(View.GONE);
			bluetoothIcon.setVisibility(View.VISIBLE);
		} else {
			connectButton.setText(BleManager.instance.name.trim());
			connectButton.setVisibility(View.VISIBLE);
			bluetoothIcon.setVisibility(View.GONE);
		}

	}


	@Override
	public void initView(View view) {

		// EventBus is registered only if not already registered, because registering the same
		// subscriber twice throws; onDestroy unregisters it.
		sportData = new SportApiClient();
		gson = new Gson();
		if(!EventBus.getDefault().isRegistered(this)){
			// 注册EventBus
			EventBus.getDefault().register(this);
		}

		// bindViews must run before initPages, because FragmentFast is built with titleBar, and
		// before initViewPager, which reads rippleStart and titleBar.
		bindViews(view);
		initPages();
		initViewPager();
	}

	private void bindViews(View view) {
		// Today's and yesterday's date strings are fixed here once per view creation, so the today
		// and yesterday labels do not move if the screen stays open past midnight.
		currentDate = FormatUtils.now();
		yesterdayDate = FormatUtils.yesterdayDate();
		todayDate = FormatUtils.formatDate(currentDate);
		searchRipple = (RippleView) view.findViewById(R.id.rightBtn);
		rippleStart = (RippleView) view.findViewById(R.id.sync_time);
		bluetoothIcon = (ImageView) view.findViewById(R.id.connect_ripple);
		titleLayout = (RelativeLayout) view.findViewById(R.id.pick_date);
		dateText = (TextView) view.findViewById(R.id.tv_time);
		dateText.setTypeface(MyApplication.defaultFont);
		connectButton = (Button) view.findViewById(R.id.connect_device);
		titleBar = (ScrollTitleView) view.findViewById(R.id.moretab_indicator);
		titleLayout.setOnClickListener(this);
		searchRipple.setOnClickListener(this);
		rippleStart.setOnClickListener(this);
		connectButton.setOnClickListener(this);
		bluetoothIcon.setOnClickListener(this);
	}

	// 渐变动画
	public void playFadeAnimation(View view, View view2, Context context) {
		// Both views get the same animation, and the dismiss runnable runs 300 ms later on the
		// application handler, which lets the animation play before the popup closes.
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_none_anim));
		view2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_none_anim));
		MyApplication.getInstance().getHandler().postDelayed(new FragmentDismissRunnable(this), 300);

	}


	/**
	 * 软件更新相关的全局变量
	 */
	public String fileName;
	public String downloadUrl;
	@Override
	public void onGattEvent(Context context, Intent intent, String action, String data) {
		final String intentAction = intent.getAction();
		if ("com.rfstar.sample.service.ACTION_GATT_CONNECTED".equals(intentAction)) {
			// On connect only the flag and the button text change; the button and icon visibility
			// change once services are discovered.
			MyApplication.getInstance().initialized = true;
			connectButton.setText(BleManager.instance.name.trim());
			Logger.info("==========sendDate==========", "连接上了");
		} else if ("com.rfstar.sample.service.ACTION_GATT_DISCONNECTED".equals(intentAction)) {
			// The BleManager singleton is disconnected and then cleared, so later code must
			// null-check it before writing to the device.
			MyApplication.getInstance().initialized = false;
			if (BleManager.instance != null) {
				BleManager.instance.disconnect();
			}
			BleManager.instance = null;
			connectButton.setText(R.string.no_device_connected);
			connectButton.setVisibility(View.GONE);
			bluetoothIcon.setVisibility(View.VISIBLE);
			Logger.info("==========sendDate==========", "连接断开了");
		} else if ("com.rfstar.sample.service.ACTION_GATT_SERVICES_DISCOVERED".equals(intentAction)) {
			// -1 marks the battery as unknown until a battery frame arrives; showDevicePopup
			// passes this value to its adapter.
			battery = -1;
			connectButton.setVisibility(View.VISIBLE);
			bluetoothIcon.setVisibility(View.GONE);
			connectButton.setText(BleManager.instance.name.trim());
			Logger.info("==========sendDate==========", "发现设备了");
			MyApplication.getInstance().initialized = true;
			if (BleManager.instance != null) {
				// Enables notifications on the short service and notify UUIDs; incoming frames
				// then arrive as ACTION_DATA_AVAILABLE.
				BleManager.instance.setNotify(BleUuids.serviceUuidShort, BleUuids.notifyUuidShort, true);
			}
			//比较一下当前的设备地址和本地保持的是否一致
			String macaddress = PrefsUtil.getString(getActivity(), "DeviceMac", "0");
			String currentAddress = BleManager.instance.address;
			if (!currentAddress.contentEquals(macaddress)) {
				MyApplication.getInstance().syncing = true;
				PrefsUtil.putString(getActivity(), "DeviceMac", currentAddress);
				// Stores whole days since the epoch. For example, 1,700,000,000 seconds divided by
				// 86400 gives 19675 after integer truncation.
				PrefsUtil.putInt(app, "changedevicetime", (int) (DateUtil.currentTimeSeconds() / 86400));
			}
			app.getHandler().postDelayed(new StopRunnable(this), 1000);
		} else if ("com.rfstar.sample.service.ACTION_DATA_AVAILABLE".equals(intentAction)) {
			final String uuidStr = intent.getStringExtra("com.rfstar.sample.service.characteristic");
			// Only frames from the indicate characteristic are handled; any other characteristic
			// only reaches the refresh call at the end.
			if (uuidStr.contains(BleUuids.indicateUuidShort)) {
				final byte[] frame = intent.getByteArrayExtra("com.rfstar.sample.service.EXTRA_DATA");
				FileUtil.bytesToHexString(frame);
				// Each raw frame goes to the handler as what=1 before it is parsed here, so the
				// handler sees every indicate frame, including name and battery frames.
				Message frameMessage = Message.obtain();
				frameMessage.obj = frame;
				frameMessage.what = 1;
				handler.sendMessage(frameMessage);
				if (frame.length > 3) {
					HexUtils.bytesToHex(frame);
					// A frame is accepted only if its two header bytes and its opcode match and
					// FileUtil.verifyChecksum passes; frames with a bad checksum are dropped
					// without notice.
					if (frame[0] == 0x5f && frame[1] == 0x60 && frame[2] == (byte) 0xa2 && FileUtil.verifyChecksum(frame)) {
						// The frame carries the sensor's whole 16-byte name, whatever this session sent last.
						deviceNameBytes = new byte[16];
						// Copies frame bytes 3 to 18 into the name buffer.
						for (int i = 0; i < deviceNameBytes.length; i++) {
							deviceNameBytes[i] = frame[3 + i];
						}
						connectButton.setVisibility(View.VISIBLE);
						bluetoothIcon.setVisibility(View.GONE);
						// The bytes are decoded with the platform default charset; trailing
						// padding spaces are removed from the text shown, but
						// BleManager.instance.name keeps them.
						String newName = new String(deviceNameBytes);
						BleManager.instance.name = newName;
						connectButton.setText(BleManager.instance.name.trim());

					}
					if (frame[0] == 0x5f && frame[1] == 0x60 && frame[2] == (byte) 0x28 && FileUtil.verifyChecksum(frame)) {
						// The level is built from frame bytes 3 and 4 by FileUtil.bytesToInt. The
						// open device popup's adapter is updated in place, so the popup does not
						// need to be rebuilt.
						battery = FileUtil.bytesToInt(frame[3], frame[4]);
						if (deviceAdapter != null) {
							if (battery != -1) {
								deviceAdapter.setLevel(battery);
							}
							Log.d("2015-12-24", "当前电量set成功");
						}
					}
				} else {
					byte first = frame[0];
				}
			}


		}
		BleManager.refresh();
	}

	/**
	 * Builds a 20-byte name command: bytes 0 to 2 are the header and the 0xa2 opcode, bytes 3 to
	 * 18 hold the name padded with spaces (32), and byte 19 is the checksum of the first 19 bytes.
	 * For example, "Bat" fills bytes 3 to 5, and bytes 6 to 18 become 32.
	 */
	private void sendDeviceName(String name) {
		if (!TextUtils.isEmpty(name)) {
			deviceNameBytes = name.getBytes();
			byte[] bytes = new byte[19];
			bytes[0] = (byte) 0x5f;
			bytes[1] = (byte) 0x60;
			bytes[2] = (byte) 0xa2;
			// The limit counts encoded bytes, not characters, so a name with multibyte characters
			// reaches 16 sooner. A longer name only shows a toast and nothing is sent.
			if (deviceNameBytes.length <= 16) {
				// 名字不足16字节时用空格补齐
				for (int i = 0; i < 16; i++) {
					if (i < deviceNameBytes.length) {
						bytes[i + 3] = deviceNameBytes[i];
					} else {
						bytes[i + 3] = 32;
					}
				}
				byte[] packet = new byte[20];
				for (int i = 0; i < bytes.length; i++) {
					packet[i] = bytes[i];
				}
				packet[19] = FileUtil.checksum(bytes);
				// Writes through BleManager.instance directly, not through sendData, so this path
				// has no toast for a missing connection.
				BleManager.instance.writeData(BleUuids.writeUuidShort, BleUuids.readUuidShort, packet);
				return;
			}
			Toast.makeText(app, "名字过长，请重新设置", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(app, "设备名字不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	private void showDateList() {
		// Checks the list currently held by the application; onClick reloads it from the database
		// right before calling this method.
		if (app.sportDates == null || app.sportDates.size() == 0) {

			ToastUtil.showToastApp("没有更多数据,请连接设备");
		} else {
			View popup = View.inflate(getActivity(), R.layout.date_popup, null);
			dateListView = (ListView) popup.findViewById(R.id.dates);
			dateLayout = (LinearLayout) popup.findViewById(R.id.date_layout);
			dateCancelLayout = (LinearLayout) popup.findViewById(R.id.canel_postion_layout);
			dateListLayout = (LinearLayout) popup.findViewById(R.id.date_list_layout);
			// An alpha of 100 out of 255 makes the list backgrounds partly see-through.
			dateListView.getBackground().setAlpha(100);
			dateListLayout.getBackground().setAlpha(100);
			dateListView.setOnItemClickListener(dateItemClickListener);
			// The adapter holds app.sportDates itself, so the next loadSportDates clears the list
			// this popup's adapter is showing.
			dateAdapter = new DayLabelAdapter(getActivity(), app.sportDates, true,true, yesterdayDate, todayDate);
			dateListView.setAdapter(dateAdapter);
			dateAdapter.notifyDataSetChanged();
			AlphaAnimation animation = new AlphaAnimation(0, 1);
			animation.setDuration(200);
			popup.startAnimation(animation);
			dateLayout.setOnClickListener(new DateLayoutClickListener(this));
			// The popup fills the screen and is focusable. Setting a background drawable is what
			// lets a focusable PopupWindow close on an outside touch or the back key on older
			// platform versions.
			popupWindow = new PopupWindow(popup, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			popupWindow.setTouchable(true);
			popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(titleLayout, 0, 0);
			// The dismiss listener is attached after showing; it only matters once the popup
			// closes.
			popupWindow.setOnDismissListener(new BackgroundAlphaResetListener(this));
		}
	}

	/**
	 * Reads BleManager.instance.name without a null check; onClick calls this method only while
	 * the initialized flag is set.
	 */
	private void showDevicePopup() {
		View popup = View.inflate(getActivity(), R.layout.device_info_popup, null);
		deviceListView = (ListView) popup.findViewById(R.id.device_layout);
		deviceLayout = (LinearLayout) popup.findViewById(R.id.device_list_layout);
		ImageView deviceTop = (ImageView) popup.findViewById(R.id.device_top);
		deviceShadowLayout = (ShadowLayout) popup.findViewById(R.id.shadow_layout);
		deviceListView.getBackground().setAlpha(100);   //设置背景透明度
		deviceListView.setOnItemSelectedListener(new FocusOnSelectListener(this));
		deviceListView.setOnItemClickListener(deviceItemClickListener);
		// The adapter starts with the current battery field, which may be -1 until a battery frame
		// arrives. Later frames update it through setLevel in onGattEvent.
		deviceAdapter = new BatteryAdapter(getActivity(), battery, BleManager.instance.name.trim());
		deviceListView.setAdapter(deviceAdapter);
		// Scales from zero to full size around a pivot at 80% of the popup's width and its top
		// edge, while fading in over the same 200 ms.
		ScaleAnimation animation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.8f,
				Animation.RELATIVE_TO_SELF, 0);
		AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(fadeIn);
		animationSet.addAnimation(animation);
		animationSet.setDuration(200);
		popup.startAnimation(animationSet);
		deviceLayout.setOnClickListener(new DeviceLayoutClickListener(this));
		popupWindow = new PopupWindow(popup, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PassThroughTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wmManager = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wmManager.getDefaultDisplay().getWidth();

		// popupWindow is shared with showDateList, so whichever popup opened last is the one
		// getPopupWindow returns.
		popupWindow.showAsDropDown(searchRipple, 0, 0);
		popupWindow.setOnDismissListener(new FragmentPopupDismissListener(this));
		app.setMode(34);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.connect_ripple:{
				// A tap on the Bluetooth icon does nothing while connected. When Bluetooth is off,
				// it requests enabling and lets the handler's what=0 message, one second later,
				// continue the flow; when Bluetooth is on, it opens the scanner popup directly.
				if (!MyApplication.getInstance().initialized) {
					BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (!bluetoothAdapter.isEnabled()) {
						bluetoothAdapter.enable();
						handler.sendEmptyMessageDelayed(0, 1000);
					} else {
						bluetoothIcon.setBackgroundResource(R.drawable.no_device_72x72);
						BleDeviceScanner.getInstance().showDevicePopup(getActivity(), searchRipple, this);
					}
				}
			}break;
			case R.id.connect_device:{
				if (MyApplication.getInstance().initialized) {
					connectButton.setBackgroundResource(R.drawable.down_arrow);
					showDevicePopup();
				}
			}break;
			case R.id.sync_time:{
				if (!MyApplication.getInstance().initialized) {
					ToastUtil.showToastApp(AppContextUtil.getStringRes(R.string.no_devices_connected_all_caps));
				} else {
					// Time sync is sent only while the initialized flag is set; otherwise a toast
					// asks the user to connect a device.
					TimeSyncSender.sendTimeSync();
				}
			}break;
			case R.id.pick_date:{
				// The dates are reloaded from the database before each popup, so the list reflects
				// the latest stored data.
				loadSportDates();
				showDateList();
			}break;
			default:{}break;
		}
	}



	/**
	 * Bytes 4 to 18 are zero in both arrays, so the checksum taken over the 19-byte copy matches
	 * the first 19 bytes of packet. sendData shows a toast and sends nothing when no device is
	 * connected.
	 */
	private void sendModeCommand(byte mode) {
		byte[] bytes = new byte[19];
		bytes[0] = (byte) 0x5f;
		bytes[1] = (byte) 0x60;
		bytes[2] = (byte) 0xa5;
		bytes[3] = mode;
		byte[] packet = new byte[20];
		packet[0] = (byte) 0x5f;
		packet[1] = (byte) 0x60;
		packet[2] = (byte) 0xa5;
		packet[3] = mode;
		packet[19] = FileUtil.checksum(bytes);
		sendData(packet);
	}



	private void showConfirmDialog(String message) {

		// alertDialog is shared by the three ActionSheet builders; each call replaces the
		// reference, and handleProgress checks whichever one was built last.
		alertDialog = new ActionSheet(getActivity());           //提示升级
		alertDialog.setCancelVisibility(View.GONE);
		alertDialog.setTitle(message);
		alertDialog.setPositiveText(AppContextUtil.getStringRes(R.string.update_confirm));
		alertDialog.setNegativeText(AppContextUtil.getStringRes(R.string.txt_cancel));
		alertDialog.setListener(new ConfirmClickListener(this));
		alertDialog.show();
	}

	private void showMessageDialog(String message,String value) {

		alertDialog = new ActionSheet(getActivity());
		alertDialog.setCancelVisibility(View.GONE);
		alertDialog.setTitle(message);
		alertDialog.addItem(value, new StopClickListener(this));
		alertDialog.show();
	}

	private void showRetryMessageDialog(String message,String value) {

		alertDialog = new ActionSheet(getActivity());
		alertDialog.setCancelVisibility(View.GONE);
		alertDialog.setTitle(message);
		alertDialog.addItem(value, new RetryClickListener(this));
		alertDialog.show();
	}
	/**
	 * The dialog is created on the first call and then reused, so its texts and listener are fixed
	 * from that call on.
	 */
	private void showProgressDialog(){
		if (messageDialog == null) {
			messageDialog = new MessageDialog(getActivity(),getResources().getString(R.string.firmware_upgrade_caps),getResources().getString(R.string.follow_directions_and_keep_near_cell_phone_starting_update_caps), new DialogChoiceListener(this));
		}
		messageDialog.show();
	}

	/**
	 * Page order matters: initViewPager centers the page whose index equals the application's
	 * connectMode.
	 */
	private void initPages() {
		pageFragments = new ArrayList<BaseFragment>();
		pageFragments.add(new FragmentTarget());
		pageFragments.add(new FragmentEnergy());
		pageFragments.add(new FragmentFast(titleBar));
		pageFragments.add(new FragmentSportStyleNew());
		pageFragments.add(new FragmentBattingRecord());
	}

	private void initViewPager() {
		rippleStart.setVisibility(View.VISIBLE);
		viewPager = (CenterViewPager) rootView.findViewById(R.id.myviewpager);
		// Setting 0 asks for no pages kept off screen beside the visible one.
		viewPager.setOffscreenPageLimit(0);
		pagerAdapter = new MyFmPagerAdapter<BaseFragment>(getChildFragmentManager(), pageFragments);
		viewPager.setAdapter(pagerAdapter);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The page is chosen before refresh() and before the page listener is attached, so the
		// initial selection does not reach DataFragmentPageListener.
		viewPager.setCurrentItemInCenter(MyApplication.getInstance().connectMode);
		titleBar.setMiddle(MyApplication.getInstance().connectMode);
		viewPager.refresh();
		viewPager.setPageTransformer(true, new DepthPageTransformer());  //设置动画显示
		viewPager.setOnPageChangeListener(new DataFragmentPageListener(this));
	}

	/**
	 * Uses deviceAddress, which only sendSyncCommand assigns. The MIME type follows the file
	 * extension, and the file type is always 4.
	 */
	private void startDfuService() {
		dfuInProgress = true;
		dfuRetry = false;

		final Intent service = new Intent(getActivity(), DfuService.class);
		String address = deviceAddress;

		LogUtils.w("====路径是否修改=======" + firmwarePath);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", address);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", "KL_DFU");
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", firmwarePath);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI", firmwareUri);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH", initFilePath);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_URI", initFileUri);
		// firmwarePath is static, so a path changed elsewhere affects every later DFU start.
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", firmwarePath.endsWith(".zip") ? "application/zip" : "application/octet-stream");
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 4);
		getActivity().startService(service);
	}
	private void fetchLatestVersion() {
		//获取服务器上的最新版本
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		// The server receives the MD5 hash of the model prefix as "zip" and the plain prefix as
		// "oemType"; the reply goes to UpdateCheckCallback.
		requestParams.addBodyParameter("zip", HashUtils.md5(MyApplication.getInstance().deviceModelPrefix));
		ToastUtil.showToastApp(MyApplication.getInstance().deviceModelPrefix);
		requestParams.addBodyParameter("oemType", MyApplication.getInstance().deviceModelPrefix);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.example/VersionController/getLastVersion", requestParams, new UpdateCheckCallback(this));
	}
	


	/**
	 * 提示设备有新版本
	 */
	private void showVersionDialog() {
		// The message is the update text, the device version, then the keep-near-phone text; its
		// single item uses StopClickListener.
		showMessageDialog(new StringBuilder().append(AppContextUtil.getStringRes(R.string.device_has_update_to_version_caps)).append(deviceVersion).append(AppContextUtil.getStringRes(R.string.follow_directions_and_keep_near_cell_phone_caps)).toString(),
				AppContextUtil.getStringRes(R.string.txt_caps_cancel));
	}
	/**
	 *  下载最新的软件版本
	 */
	private void downloadFirmware() {
		// Any file left at the target path is deleted first, so the download starts from an empty
		// target.
		File phoneFile = new File(StoragePaths.updateDir+fileName);
		if (phoneFile.exists()){
			phoneFile.delete();
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.download(downloadUrl,StoragePaths.updateDir+fileName,true,true,new DownloadCallBack(this));
	}
	/**
	 * 显示进度条
	 */
	private void showLoadingDialog() {
		// The flags are set and the sync command is sent before the dialog shows, so progress
		// callbacks can arrive while the dialog is still opening.
		progressDialog = new UpgradeProgressDialog(getActivity());
		dfuInProgress = true;
		dfuRetry = false;
		sendSyncCommand();
		progressDialog.show();
	}
	/**
	 * 发送同步命令
	 */
	private void sendSyncCommand() {
		// Frame layout: header 0x5f 0x60, an opcode (0x31 by default), a model byte, and then a
		// checksum that replaces the 0xf0 in byte 4.
		byte[] versionDetail = new byte[5];
		versionDetail[0] = (byte) 0x5f;
		versionDetail[1] = (byte) 0x60;
		versionDetail[2] = (byte) 0x31;
		versionDetail[4] = (byte) 0xf0;
		// Only when HashUtils.isValidVersion accepts deviceVersion and the prefix contains N or A
		// does the opcode become 0x41. The model byte is taken from the second character. For
		// example, "N4" gives 5f 60 41 04, and "A0" gives 5f 60 41 00.
		if (HashUtils.isValidVersion(deviceVersion)) {
			if (MyApplication.getInstance().deviceModelPrefix.contains("N")|| MyApplication.getInstance().deviceModelPrefix.contains("A")) {
				versionDetail[2] = 0x41;
				if ("N0".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x00;
				} else if ("A0".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x00;
				} else if ("N1".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x01;
				} else if ("N2".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x02;
				} else if ("N3".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x03;
				} else if ("N4".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x04;
				} else if ("N5".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x05;
				} else if ("N6".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x06;
				} else if ("N7".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x07;
				} else if ("N8".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x08;
				} else if ("N9".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x09;
				} else if ("Na".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x0a;
				} else if ("Nb".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x0b;
				} else if ("Nc".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x0c;
				} else if ("Nd".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
					versionDetail[3] = 0x0d;
				}
			}
		}
		// Runs independently of the block above, for every prefix except "KU", and sets byte 3 for
		// the M series. For example, "M3" keeps opcode 0x31 and gets byte 3 = 0x03; any prefix
		// that matches no case keeps byte 3 at 0.
		if (!"KU".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
			if ("M1".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x01;
			} else if ("M2".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x02;
			} else if ("M3".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x03;
			} else if ("M4".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x04;
			} else if ("M5".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x05;
			} else if ("M6".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x06;
			} else if ("M7".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x07;
			} else if ("M8".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x08;
			} else if ("M9".contentEquals(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x09;
			} else if ("Ma".equalsIgnoreCase(MyApplication.getInstance().deviceModelPrefix)) {
				versionDetail[3] = 0x0a;
			}
		}
		// The checksum covers only the first four bytes.
		versionDetail[4] = FileUtil.checksum(new byte[]{versionDetail[0], versionDetail[1], versionDetail[2], versionDetail[3]});
		FileUtil.bytesToHexString(versionDetail);
		sendData(versionDetail);

		// The device address is recorded and the finish and timeout tasks are scheduled only when
		// the indicate UUID is "0003" or the prefix is "KU". The finish runnable runs after 1 s,
		// and timeoutTask runs after 5 s unless handleProgress removes it on state -2.
		if ((BleManager.instance!= null && BleUuids.indicateUuidShort.contentEquals("0003"))||MyApplication.getInstance().deviceModelPrefix.contentEquals("KU")) {
			deviceAddress = BleManager.instance.address;
			handler.postDelayed(new UpgradeFinishRunnable(this), 1000);
			handler.postDelayed(timeoutTask, 5000);
		}
	}
	/**
	 * updatePending is set and read only through the static accessors; dfuRetry becomes true on
	 * state -6 in handleProgress and is reset to false whenever a DFU start or the loading dialog
	 * begins.
	 */
	private boolean updatePending = false;
	private boolean dfuRetry = false;
	private boolean dfuInProgress = false;
	public Runnable timeoutTask = new DataFragmentPollRunnable(this);

	private Uri firmwareUri = null;
	/**
	 * The default firmware path is under StoragePaths.basePath; a ".zip" ending selects the zip
	 * MIME type in both DFU starters.
	 */
	public static String firmwarePath = StoragePaths.basePath + "update/n4n04-all-v375_201603111.zip";
	private String initFilePath = null;
	private Uri initFileUri = null;


	private void showRetryDialog() {
		// Type 2 uses ReconnectListener; showUpdateRetryDialog is the same except for type 3 and
		// DeviceDisconnectListener.
		final ConfirmDialog dialog = new ConfirmDialog(2, getActivity(), new ReconnectListener(this), R.style.Theme_Transparent);
		// requestWindowFeature must come before show, because the platform rejects feature
		// requests once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
		// 解决Dialog显示不全的问题
		Window dialogWindow = dialog.getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		// The window attributes are changed after show, so the wrap-content size overrides the
		// size the theme set when the dialog opened.
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = WindowManager.LayoutParams.WRAP_CONTENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(p);

		dialogWindow.setWindowAnimations(R.style.dialog_anim);
	}

	private void showUpdateRetryDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(3, getActivity(), new DeviceDisconnectListener(this), R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
		// 解决Dialog显示不全的问题
		Window dialogWindow = dialog.getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = WindowManager.LayoutParams.WRAP_CONTENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(p);

		dialogWindow.setWindowAnimations(R.style.dialog_anim);
	}
	/**
	 * 加载运动时间
	 */
	private void loadSportDates() {
		String userId = SportApiClient.memberId;
		if (app.sportDates != null) {
			// The old list is cleared in place, not just replaced, so any adapter still holding it
			// is emptied too.
			app.sportDates.clear();
		}
		app.sportDates = new ArrayList<String>();
		if (DataBaseUtils.tableExists("MainTable") && userId != null) {
			List<String> currentlist = DataBaseUtils.queryColumn(MainTable.class,"SportDate", null, null);
			// The sorted list is copied element by element into the new list, so index 0 holds the
			// newest date that initData and the event handler read.
			List<String> dates = DateUtil.sortDatesDescending(currentlist);  //将日期排序，由大到小
			for (int i=0;i<dates.size();i++){
				app.sportDates.add(dates.get(i));
			}
			Logger.debug(tag,app.sportDates.toString());
			return;
		}else {
			ToastUtil.showToastApp("还未创建表或用户userID为空");
		}

	}
	private final String tag ="DataFragmentTwo";
	/**
	 * Exposed through getDfuReceiver.
	 */
	private final BroadcastReceiver dfuReceiver = new DataFragmentDfuReceiver(this);
		@Override
		public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The value is only stored here; no other code in this class reads it.
		this.hidden = hidden;
		if (pagerAdapter != null) {
			// Rebuilding the adapter's data when the visibility changes lets the child pages
			// refresh after the fragment is shown again.
			pagerAdapter.notifyDataSetChanged();
		}
			if (!hidden) {   //===========设置连接时的蓝牙图标改变
				if (!MyApplication.getInstance().initialized) {
					connectButton.setText(R.string.no_device_connected);
					connectButton.setVisibility(View.GONE);
					bluetoothIcon.setVisibility(View.VISIBLE);
				} else {
					connectButton.setText(BleManager.instance.name.trim());
					connectButton.setVisibility(View.VISIBLE);
					bluetoothIcon.setVisibility(View.GONE);
				}
			}
		}
	/**
	 * Every command except the name command goes out through this method. When there is no
	 * BleManager instance, it shows a toast and drops the packet.
	 */
	public void sendData(byte[] packet) {
		if (BleManager.instance!=null){
			BleManager.instance.writeData(BleUuids.writeUuidShort, BleUuids.readUuidShort, packet);
		}else{
			ToastUtil.showToastResource(app,R.string.device_not_connect,Toast.LENGTH_SHORT);
		}
	}

	public void startDfuUpdate() {
		dfuInProgress = true;
		dfuRetry = false;
		// An empty deviceVersion falls back to the value saved under "deviceversion". The parsed
		// number picks the DFU mode: 120 or less uses file type 0 with a zip MIME type, whatever
		// the file extension.
		if (deviceVersion.contentEquals("")) {
			deviceVersion = PrefsUtil.getString(MyApplication.getInstance(), "deviceversion");
		}
		int version = HashUtils.parseVersion(deviceVersion);
		Intent service = new Intent(getActivity(), DfuService.class);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", deviceAddress);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", "KL_DFU");
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", firmwarePath);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI", firmwareUri);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH", initFilePath);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_URI", initFileUri);
		// 根据固件版本和文件类型选择升级方式
		if (version <= 120) {
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", "application/zip");
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 0);
		} else if (firmwarePath.endsWith(".zip")) {
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", "application/zip");
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 4);
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 2);
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 2);
		} else {
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", "application/octet-stream");
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 4);
		}
		getActivity().startService(service);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * 事件回调
	 */
	public void onEventMainThread(DeviceMessage event) {
		if (event.value == 13) {
			switch (event.code) {
				case 0:
				case 1:
					// Codes 0 and 1 both reload the dates and update the label in the same way as
					// initData.
					loadSportDates();
					if (app.sportDates != null && app.sportDates.size()>0) {
						if (todayDate.equals(app.sportDates.get(0))){
							dateText.setText(getString(R.string.today));
						}else if (yesterdayDate.equals(app.sportDates.get(0))){
							dateText.setText(getString(R.string.yestoday));
						}else{
							dateText.setText(app.sportDates.get(0));
						}
					}
					Log.d("55555","主界面数据上传失败");
					break;
				default:
					break;
			}
		}else if (event.value == 47) {
			switch (event.code) {
				case 47:
					// The 47 disconnect runs only while the application's updating flag is set;
					// the 49 case below does the same teardown without that check.
					if (MyApplication.getInstance().updating) {
						if (BleManager.instance != null) {
							BleManager.instance.disconnect();
						}
						BleManager.instance = null;
						MyApplication.getInstance().initialized = false;
						connectButton.setText(R.string.no_device_connected);
						connectButton.setVisibility(View.GONE);
						bluetoothIcon.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
			}
		} else if (event.value == 49) {
			switch (event.code) {
				case 49:
					if (BleManager.instance != null) {
						BleManager.instance.disconnect();
					}
					BleManager.instance = null;
					MyApplication.getInstance().initialized = false;
					connectButton.setText(R.string.no_device_connected);
					connectButton.setVisibility(View.GONE);
					bluetoothIcon.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
		} else if (event.value == 58) {
			switch (event.code) {
				case 58:
					hardwareId = event.text;
					break;
				default:
					break;
			}
		} else if (event.value == 61) {
			switch (event.code) {
				case 1:
					loadSportDates();
					if (app.sportDates != null && app.sportDates.size()>0) {
						if (todayDate.equals(app.sportDates.get(0))) {
							dateText.setText(getString(R.string.today));
						} else if (yesterdayDate.equals(app.sportDates.get(0))) {
							dateText.setText(getString(R.string.yestoday));
						} else {
							dateText.setText(app.sportDates.get(0));
						}
						// After refreshing, the newest date is posted back as DeviceMessage(date,
						// 1, 35) so that listeners can load its data; nothing is posted when no
						// dates exist.
						EventBus.getDefault().post(new DeviceMessage(app.sportDates.get(0), 1, 35));    //获取最新的数据更新数据
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * DFU广播过滤器  涉及到升级用到的Service
	 */
	public static IntentFilter getDfuIntentFilter() {
		return buildDfuFilter();
	}
	/**
	 * A new filter is built on each call; it covers the progress, error and log broadcasts.
	 */
	private static IntentFilter buildDfuFilter() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
		filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
		filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG");
		return filter;
	}
	private void handleProgress(int state, int part, int maxPart) {
		// State -6 closes the progress dialog, shows the retry message when alertDialog is not
		// already showing, sets dfuRetry, and posts CancelNotificationRunnable 200 ms later.
		// alertDialog must already exist by then.
		if (state == -6) {
			//提示升级完成
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (!alertDialog.isShowing()) {
				showRetryMessageDialog(new StringBuilder().append(AppContextUtil.getStringRes(R.string.update_done)).append(deviceName).append("，")
						.append(AppContextUtil.getStringRes(R.string.follow_directions_and_keep_near_cell_phone_caps)).toString(), AppContextUtil.getStringRes(R.string.txt_caps_cancel));
			}
			dfuRetry = true;
			handler.postDelayed(new CancelNotificationRunnable(this),200);

		} else if (state == -2) {
			handler.removeCallbacks(timeoutTask);
		} else if(state>0) {
            progressDialog.setProgress(state);
			progressDialog.updateStatus(state);
			if (state==0){
				Message msg=Message.obtain();
				msg.obj = Integer.toString(state);
				msg.what = 1111;
				handler.sendMessageDelayed(msg,60*1000);
			}else if(state == 99) {
				if (part!=maxPart){
					Message msg=Message.obtain();
					msg.obj = Integer.toString(state);
					msg.what = 1111;
					handler.sendMessageDelayed(msg,60*1000);  //60秒后发送
				}
			}else{
				Message msg=Message.obtain();
				msg.obj = Integer.toString(state);
				msg.what = 1111;
				handler.sendMessageDelayed(msg,10*1000);
			}
        }
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page-start call here pairs with the page-end call in onPause under the same tag.
		MobclickAgent.onPageStart(tag); 
		// Registering the callback here means GATT events reach onGattEvent only while a
		// BleManager instance exists at resume time; a connection made later needs its own
		// setCallback call.
		if (BleManager.instance != null) {
			BleManager.instance.setCallback(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag); 

	}

	/**
	 * 供外部回调类使用的访问方法
	 */
	public static String getHardwareId(DataFragmentTwo dataFragment) {
		return dataFragment.hardwareId;
	}

	/**
	 * Lets UpdateCheckCallback and other helpers parse with this instance's Gson, which initView
	 * creates.
	 */
	public static Gson getGson(DataFragmentTwo dataFragment) {
		return dataFragment.gson;
	}

	public static void callShowVersionDialog(DataFragmentTwo dataFragment) {
		dataFragment.showVersionDialog();
	}

	public static ActionSheet getAlertDialog(DataFragmentTwo dataFragment) {
		return dataFragment.alertDialog;
	}

	public static void callDownloadFirmware(DataFragmentTwo dataFragment) {
		dataFragment.downloadFirmware();
	}

	public static void callShowLoadingDialog(DataFragmentTwo dataFragment) {
		dataFragment.showLoadingDialog();
	}

	public static RippleView getSearchRipple(DataFragmentTwo dataFragment) {
		return dataFragment.searchRipple;
	}

	public static void callSendModeCommand(DataFragmentTwo dataFragment, byte mode) {
		dataFragment.sendModeCommand(mode);
	}

	public static void callHandleProgress(DataFragmentTwo dataFragment, int state, int part, int maxPart) {
		dataFragment.handleProgress(state, part, maxPart);
	}

	public static void setGson(DataFragmentTwo dataFragment, Gson gson) {
		dataFragment.gson = gson;
	}

	public static void setDeviceVersion(DataFragmentTwo dataFragment, String version) {
		dataFragment.deviceVersion = version;
	}

	/**
	 * updatePending is read and written only through this setter and isUpdatePending below.
	 */
	public static void setUpdatePending(DataFragmentTwo dataFragment, boolean pending) {
		dataFragment.updatePending = pending;
	}

	public static void setPendingData(DataFragmentTwo dataFragment, byte[] data) {
		dataFragment.pendingData = data;
	}

	public static String getDeviceVersion(DataFragmentTwo dataFragment) {
		return dataFragment.deviceVersion;
	}

	public static void callSendDeviceName(DataFragmentTwo dataFragment, String name) {
		dataFragment.sendDeviceName(name);
	}

	public static void callFetchLatestVersion(DataFragmentTwo dataFragment) {
		dataFragment.fetchLatestVersion();
	}

	public static void callShowConfirmDialog(DataFragmentTwo dataFragment, String message) {
		dataFragment.showConfirmDialog(message);
	}

	/**
	 * True only after a -6 progress state and until the next DFU start or loading dialog resets
	 * it.
	 */
	public static boolean isDfuRetry(DataFragmentTwo dataFragment) {
		return dataFragment.dfuRetry;
	}

	public static UpgradeProgressDialog getProgressDialog(DataFragmentTwo dataFragment) {
		return dataFragment.progressDialog;
	}

	public static boolean isUpdatePending(DataFragmentTwo dataFragment) {
		return dataFragment.updatePending;
	}

	public static void callShowProgressDialog(DataFragmentTwo dataFragment) {
		dataFragment.showProgressDialog();
	}

	public static BroadcastReceiver getDfuReceiver(DataFragmentTwo dataFragment) {
		return dataFragment.dfuReceiver;
	}

	public static MyApplication getApp(DataFragmentTwo dataFragment) {
		return dataFragment.app;
	}

	public static String getTodayDate(DataFragmentTwo dataFragment) {
		return dataFragment.todayDate;
	}

	public static TextView getDateText(DataFragmentTwo dataFragment) {
		return dataFragment.dateText;
	}

	public static String getYesterdayDate(DataFragmentTwo dataFragment) {
		return dataFragment.yesterdayDate;
	}

	public static PopupWindow getPopupWindow(DataFragmentTwo dataFragment) {
		return dataFragment.popupWindow;
	}

	public static void callShowRetryDialog(DataFragmentTwo dataFragment) {
		dataFragment.showRetryDialog();
	}

	public static void callShowUpdateRetryDialog(DataFragmentTwo dataFragment) {
		dataFragment.showUpdateRetryDialog();
	}

	/**
	 * Returns 0 before any connection, -1 from service discovery until the first battery frame,
	 * and otherwise the last parsed level.
	 */
	public static int getBattery(DataFragmentTwo dataFragment) {
		return dataFragment.battery;
	}

	/**
	 * Helpers that remove timeoutTask or 1111 messages must use this same handler, because
	 * removals only match callbacks posted to it.
	 */
	public static Handler getHandler(DataFragmentTwo dataFragment) {
		return dataFragment.handler;
	}

	public static void callStartDfuService(DataFragmentTwo dataFragment) {
		dataFragment.startDfuService();
	}

	public static ScrollTitleView getTitleBar(DataFragmentTwo dataFragment) {
		return dataFragment.titleBar;
	}

	public static LinearLayout getDateLayout(DataFragmentTwo dataFragment) {
		return dataFragment.dateLayout;
	}

	public static LinearLayout getDateCancelLayout(DataFragmentTwo dataFragment) {
		return dataFragment.dateCancelLayout;
	}

	public static ListView getDateListView(DataFragmentTwo dataFragment) {
		return dataFragment.dateListView;
	}

	public static LinearLayout getDateListLayout(DataFragmentTwo dataFragment) {
		return dataFragment.dateListLayout;
	}

	public static ListView getDeviceListView(DataFragmentTwo dataFragment) {
		return dataFragment.deviceListView;
	}

	public static LinearLayout getDeviceLayout(DataFragmentTwo dataFragment) {
		return dataFragment.deviceLayout;
	}

	public static ShadowLayout getDeviceShadowLayout(DataFragmentTwo dataFragment) {
		return dataFragment.deviceShadowLayout;
	}

	/**
	 * The type parameter named BaseFragment shadows the imported class, so getItem needs the cast
	 * to Fragment.
	 */
	public class MyFmPagerAdapter<BaseFragment> extends FragmentPagerAdapter {
		private List<BaseFragment> fragments;
		/**
		 * The list is kept by reference, not copied, so changes to pageFragments show up here
		 * after notifyDataSetChanged.
		 */
		public MyFmPagerAdapter(FragmentManager fm, List fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return (Fragment) fragments.get(position);
		}
		@Override
		public float getPageWidth(int position) {
			// Each page takes 85% of the pager's width, which lets part of the next page show
			// beside the current one.
			return 0.85f;
		}
	}
}
