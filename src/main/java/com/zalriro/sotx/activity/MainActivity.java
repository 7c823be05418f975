/*
 * Runs the app's main tabbed screen: four fragments share one container, each created on its first
 * visit and then only hidden or shown, with the bottom tab bar restyled on every switch. onCreate
 * wires the views, the shake detector and the storage paths, and starts the first server requests.
 * onResume registers for EventBus replies and asks for the user profile. Other paths handle camera
 * and image results, exit on a double back press, and bind the download service. The static
 * accessors let listener and helper classes outside this class read and change its private state.
 */
package com.zalriro.sotx.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.TrendingInfoBean;
import com.zalriro.sotx.beans.UserInfoBean;
import com.zalriro.sotx.fragment.DataFragmentTwo;
import com.zalriro.sotx.fragment.MomentFragment;
import com.zalriro.sotx.fragment.PersonalFragment;
import com.zalriro.sotx.fragment.PracticeFragment;
import com.zalriro.sotx.fragment.SpeedFragment;
import com.zalriro.sotx.framework.BusinessApplication;
import com.zalriro.sotx.service.DownloadService;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.ActionPopupWindow;
import unnamed.ActivityStack;
import unnamed.AppContextUtil;
import unnamed.AvatarPickClickListener;
import unnamed.BindListener;
import unnamed.DeviceMessage;
import unnamed.DownloadBinder;
import unnamed.DownloadEventListener;
import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.ImageItem;
import unnamed.Logger;
import unnamed.MainEventListener;
import unnamed.MainReplyRunnable;
import unnamed.MainSendClickListener;
import unnamed.MainServiceConnection;
import unnamed.MainTabCheckListener;
import unnamed.MomentShakeListener;
import unnamed.PrefsUtil;
import unnamed.SportApiClient;
import unnamed.ShakeDetector;
import unnamed.StatusBarHelper;
import unnamed.StoragePaths;
import unnamed.ToastUtil;

/**
 * All fields below are set either in onCreate or through the static setters further down, so any
 * of them may still be null when read before that happens.
 */
public class MainActivity extends FragmentActivity {
	public RelativeLayout rootLayout;
	private RadioGroup tabGroup;
	private RadioButton dataTabButton;
	private RadioButton practiceTabButton;
	private RadioButton momentTabButton;
	private RadioButton personalTabButton;
	/**
	 * Time in ms of the last back press that showed the exit toast. Starting at 0 means the first
	 * press always shows the toast, because now minus 0 is far above 2000.
	 */
	private long lastBackPressTime = 0;
	private final String logTag = "MainActivity";
	public FrameLayout fragmentContainer;
	private DataFragmentTwo dataFragment;
	private PracticeFragment practiceFragment;
	private MomentFragment momentFragment;
	private PersonalFragment personalFragment;
	private ColorStateList selectedTextColor;
	private ColorStateList normalTextColor;
	/**
	 * Request code for the image picker, matched in onActivityResult and handed to helpers through
	 * getRequestCodeImages.
	 */
	private int requestCodeImages = 1000;
	/**
	 * Set through setPhotoFile before a camera capture; onActivityResult reads its path when the
	 * photo request returns.
	 */
	private File photoFile;
	private int requestCodePhoto = 1;
	private ActionPopupWindow popupWindow;
	private SportApiClient requestLoader;
	private LinearLayout searchLayout;
	private EditText searchEdit;
	private ImageView searchButton;
	private InputMethodManager inputMethodManager;
	FragmentManager fragmentManager;
	public ShakeDetector shakeDetector = null;
	/**
	 * pendingNews and pendingCallback are stored by showPendingNews and read back through their
	 * static getters.
	 */
	private TrendingInfoBean.NewsData pendingNews;
	private BindListener pendingCallback;
	private Vibrator vibrator;
	private String replyPrefix;
	/**
	 * downloader and serviceBound are filled in through setDownloader and setServiceBound;
	 * onDestroy uses both to decide whether to unbind and stop the service.
	 */
	private DownloadBinder downloader;
	private boolean serviceBound;
	/**
	 * Starts as "0" and is replaced through setParentResponseId.
	 */
	private String parentResponseId = "0";
	/**
	 * True from onStart until onStop. It gates the start of the download service, so no service is
	 * started while the screen is stopped.
	 */
	private boolean isForeground = true;

	/**
	 * Order matters here. fragmentManager must be set before initComponents, because that method
	 * calls showFragment(0), which begins a transaction. requestLoader is created here and is used
	 * later by onResume.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushing onto the shared stack lets onExit close this screen through finishAllActivities.
		ActivityStack.getInstance().push(this);
		setContentView(R.layout.activity_main);

		StatusBarHelper.init(this);
		StatusBarHelper.config(this).setTranslucent(false).setFitsWindow(true);
		fragmentManager = getSupportFragmentManager();
		bindViews();
		initComponents();
		createAppDirectories();
		Logger.info(logTag, "走了OnCreate方法" );
		requestLoader = new SportApiClient();
		requestLoader.fetchUserUploadTime(this);
		requestData();
	}

	/**
	 * 将光标移到文本末尾
	 */
	private void placeCursorAtEnd(EditText et) {
		// An EditText's text is normally Spannable. Setting one selection index equal to the
		// length puts the caret after the last character, for example at 5 for "hello".
		CharSequence text = et.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	private void bindViews() {
		// The two colour lists are loaded first because resetTabStyles and updateTabSelection
		// apply them on every tab switch.
		selectedTextColor = getResources().getColorStateList(R.color.text_green);
		normalTextColor = getResources().getColorStateList(R.color.text_normal);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_activity_main);
		tabGroup = (RadioGroup) findViewById(R.id.rg_activity_main_tab);
		dataTabButton = (RadioButton) findViewById(R.id.rb_activity_main_tab_data);
		practiceTabButton = (RadioButton) findViewById(R.id.rb_activity_main_tab_training);
		momentTabButton = (RadioButton) findViewById(R.id.rb_activity_main_tab_moment);
		personalTabButton = (RadioButton) findViewById(R.id.rb_activity_main_tab_personal);
		dataTabButton.setTypeface(MyApplication.defaultFont);
		practiceTabButton.setTypeface(MyApplication.defaultFont);
		momentTabButton.setTypeface(MyApplication.defaultFont);
		personalTabButton.setTypeface(MyApplication.defaultFont);
		dataTabButton.setText(AppContextUtil.getStringRes(R.string.tab_data));
		practiceTabButton.setText(AppContextUtil.getStringRes(R.string.tab_train));
		momentTabButton.setText(AppContextUtil.getStringRes(R.string.tab_feeds));
		personalTabButton.setText(AppContextUtil.getStringRes(R.string.tab_mine));
		searchLayout = (LinearLayout) findViewById(R.id.ll_top_bar_turn_search);
		searchEdit = (EditText) findViewById(R.id.et_top_bar_search);
		searchButton = (ImageView) findViewById(R.id.iv_top_bar_sousuo);
		searchButton.setOnClickListener(new MainSendClickListener(this));
	}

	private void initComponents() {
		// showFragment only restyles tabs and swaps fragments. It does not change which radio
		// button is checked, so the first call below does not fire this listener.
		tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
		fragmentContainer = (FrameLayout) findViewById(R.id.frag_activity_periodical);
		showFragment(0);// 默认选中数据Tab
		vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		shakeDetector = new ShakeDetector(this);
		shakeDetector.setShakeListener(new MomentShakeListener(this));
	}

	/**
	 * Fills the static StoragePaths fields and creates each folder. mkdir makes only the last path
	 * level, so appDir has to exist before its subfolders. Example: a root of /storage/emulated/0
	 * gives appDir /storage/emulated/0/sotx/ and mainDataDir
	 * /storage/emulated/0/sotx/maindatalist/.
	 */
	private void createAppDirectories() {
		StoragePaths.rootDir = getExternalStoragePath() + "/";
		StoragePaths.appDir = StoragePaths.rootDir + "sotx/";
		File rootDir = new File(StoragePaths.appDir);
		if (!rootDir.exists()) {
			rootDir.mkdir();
		}
		StoragePaths.mainDataDir = StoragePaths.appDir + "maindatalist/";
		File mainDataDir = new File(StoragePaths.mainDataDir);
		if (!mainDataDir.exists()) {
			mainDataDir.mkdir();
		}
		StoragePaths.detailDataDir = StoragePaths.appDir + "detaildatalist/";
		File detailDataDir = new File(StoragePaths.detailDataDir);
		if (!detailDataDir.exists()) {
			detailDataDir.mkdir();
		}
		StoragePaths.matchDataDir = StoragePaths.appDir + "matchdatalist/";
		File matchDataDir = new File(StoragePaths.matchDataDir);
		if (!matchDataDir.exists()) {
			matchDataDir.mkdir();
		}
		StoragePaths.realtimeHistoryDir = StoragePaths.appDir + "realtimehistory/";
		File realtimeHistoryDir = new File(StoragePaths.realtimeHistoryDir);
		if (!realtimeHistoryDir.exists()) {
			realtimeHistoryDir.mkdir();
		}
		StoragePaths.updateDir = StoragePaths.appDir + "update/";
		File updateDir = new File(StoragePaths.updateDir);
		if (!updateDir.exists()) {
			updateDir.mkdir();
		}
		// The user folder is named after the static memberId held at the moment onCreate runs.
		StoragePaths.userDir = StoragePaths.appDir + SportApiClient.memberId + "/";
		File userFileDir = new File(StoragePaths.userDir);
		if (!userFileDir.exists()) {
			userFileDir.mkdir();
		}
		// Only the paths of the icon and apk are computed here. Neither the file nor the apk
		// folder is created.
		StoragePaths.userIconPath = StoragePaths.appDir + SportApiClient.memberId + "/" + "MyIcon.jpg";
		StoragePaths.apkDir = StoragePaths.appDir + "apk/";
	}

	private void requestData() {
		RequestParams params = new RequestParams();
		// The week-target request is sent with an empty parameter set.
		requestLoader.getWeekTarget(params);
	}

	@SuppressLint("ResourceAsColor")
	private void resetTabStyles() {
		// Puts all four tabs in the unselected style; showFragment then calls updateTabSelection
		// to highlight one. The bounds must be set because setCompoundDrawables uses each
		// drawable's own bounds, unlike the WithIntrinsicBounds variant.
		tabGroup.setBackgroundResource(R.drawable.bottom_bg);
		dataTabButton.setTextColor(normalTextColor);
		practiceTabButton.setTextColor(normalTextColor);
		momentTabButton.setTextColor(normalTextColor);
		personalTabButton.setTextColor(normalTextColor);
		Resources res = getResources();
		Drawable dataIcon = res.getDrawable(R.drawable.shuju_page);
		Drawable trainIcon = res.getDrawable(R.drawable.xunlian_page);
		Drawable momentIcon = res.getDrawable(R.drawable.svg_shetuan);
		Drawable personalIcon = res.getDrawable(R.drawable.wode_page);
		dataIcon.setBounds(0, 0, dataIcon.getMinimumWidth(), dataIcon.getMinimumHeight());
		trainIcon.setBounds(0, 0, trainIcon.getMinimumWidth(), trainIcon.getMinimumHeight());
		momentIcon.setBounds(0, 0, momentIcon.getMinimumWidth(), momentIcon.getMinimumHeight());
		personalIcon.setBounds(0, 0, personalIcon.getMinimumWidth(), personalIcon.getMinimumHeight());
		dataTabButton.setCompoundDrawables(null, dataIcon, null, null);
		practiceTabButton.setCompoundDrawables(null, trainIcon, null, null);
		momentTabButton.setCompoundDrawables(null, momentIcon, null, null);
		personalTabButton.setCompoundDrawables(null, personalIcon, null, null);
	}

	public void vibrate() {
		// With repeat -1 the pattern plays once: 500 ms wait, 200 ms on, 500 ms wait, 200 ms on,
		// for 1400 ms in all.
		long[] pattern = { 500, 200, 500, 200 }; // 停止 开启 停止 开启
		vibrator.vibrate(pattern, -1);
	}

	private void onExit() {
		// Shuts down the whole process. It turns Bluetooth off if it is on, lets analytics record
		// the kill, and finishes every stacked activity before System.exit.
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.disable();
		}
		MobclickAgent.onKillProcess(this);
		BusinessApplication.exit();
		ActivityStack.getInstance().finishAllActivities();

		System.exit(0);
	}

	/**
	 * Only fragments that were created have been added, so the null ones are skipped.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (dataFragment != null) {
			transaction.hide(dataFragment);
		}
		if (practiceFragment != null) {
			transaction.hide(practiceFragment);
		}
		if (momentFragment != null) {
			transaction.hide(momentFragment);
		}
		if (personalFragment != null) {
			transaction.hide(personalFragment);
		}
	}

	/**
	 * Expects an index from 0 to 3. The first visit to a tab adds its fragment; later visits only
	 * show it, so every fragment keeps its views and state across switches. Example: data, then
	 * feeds, then data adds DataFragmentTwo, adds MomentFragment, and finally hides the moment
	 * fragment and shows the existing data fragment. With any other index all tabs are reset and
	 * hidden, and nothing is shown.
	 */
	public void showFragment(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		resetTabStyles();
		hideFragments(transaction);
		switch (index) {
		case 0:
			updateTabSelection(0);
			if (dataFragment == null) {
				dataFragment = new DataFragmentTwo();
				transaction.add(R.id.frag_activity_periodical, dataFragment);
			} else {
				transaction.show(dataFragment);
			}
			break;
		case 1:
			updateTabSelection(1);
			if (practiceFragment == null) {
				practiceFragment = new PracticeFragment();
				transaction.add(R.id.frag_activity_periodical, practiceFragment);
			} else {
				transaction.show(practiceFragment);
			}
			break;
		case 2:
			updateTabSelection(2);
			if (momentFragment == null) {
				momentFragment = new MomentFragment();
				transaction.add(R.id.frag_activity_periodical, momentFragment);
			} else {
				transaction.show(momentFragment);
			}
			break;
		case 3:
			updateTabSelection(3);
			if (personalFragment == null) {
				personalFragment = new PersonalFragment();
				transaction.add(R.id.frag_activity_periodical, personalFragment);
			} else {
				transaction.show(personalFragment);
			}
		default:
			break;
		}
		// commit schedules the transaction, so the fragment changes take effect afterwards, not
		// during this call.
		transaction.commit();
	}

	/**
	 * Stores the news item and the callback so the delayed runnable and other helpers can fetch
	 * them through getPendingNews and getPendingCallback.
	 */
	public void showPendingNews(TrendingInfoBean.NewsData news, int replyIndex, BindListener callback, boolean showKeyboard) {
		pendingNews = news;
		pendingCallback = callback;
		// The handler is bound to the calling thread's looper; the runnable runs 100 ms later with
		// the stored news and replyIndex.
		new Handler().postDelayed(new MainReplyRunnable(this, replyIndex, news, showKeyboard), 100);
	}

	/**
	 * Applies the selected style to one tab. The data tab gets its own drawable background, while
	 * the other three use the plain colour. Positions outside 0 to 3 change nothing.
	 */
	private void updateTabSelection(int position) {
		Resources res = getResources();
		if (position == 0) {
			tabGroup.setBackgroundResource(R.drawable.bottom_pressed_bg_data_train);
			dataTabButton.setTextColor(selectedTextColor);
			Drawable dataSelectedIcon = res.getDrawable(R.drawable.shuju_selected);
			dataSelectedIcon.setBounds(0, 0, dataSelectedIcon.getMinimumWidth(),
					dataSelectedIcon.getMinimumHeight());
			dataTabButton.setCompoundDrawables(null, dataSelectedIcon, null, null);
		} else if (position == 1) {
			tabGroup.setBackgroundResource(R.color.bottom_bg_color);
			practiceTabButton.setTextColor(selectedTextColor);
			Drawable trainSelectedIcon = res.getDrawable(R.drawable.xunlian_selected);
			trainSelectedIcon.setBounds(0, 0, trainSelectedIcon.getMinimumWidth(),
					trainSelectedIcon.getMinimumHeight());
			practiceTabButton.setCompoundDrawables(null, trainSelectedIcon, null, null);
		} else if (position == 2) {
			tabGroup.setBackgroundResource(R.color.bottom_bg_color);
			momentTabButton.setTextColor(selectedTextColor);
			Drawable momentSelectedIcon = res.getDrawable(R.drawable.svg_shetuan_selected);
			momentSelectedIcon.setBounds(0, 0, momentSelectedIcon.getMinimumWidth(),
					momentSelectedIcon.getMinimumHeight());
			momentTabButton.setCompoundDrawables(null, momentSelectedIcon, null, null);
		} else if (position == 3) {
			tabGroup.setBackgroundResource(R.color.bottom_bg_color);
			personalTabButton.setTextColor(selectedTextColor);
			Drawable personalSelectedIcon = res.getDrawable(R.drawable.wode_selected);
			personalSelectedIcon.setBounds(0, 0, personalSelectedIcon.getMinimumWidth(),
					personalSelectedIcon.getMinimumHeight());
			personalTabButton.setCompoundDrawables(null, personalSelectedIcon, null, null);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		StatusBarHelper.adjust(this);
	}

	/**
	 * Uses the external storage root when it is mounted and otherwise the app's internal files
	 * directory. The result has no trailing slash, which createAppDirectories adds.
	 */
	public String getExternalStoragePath() {
		File sdcardDir = null;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			sdcardDir = Environment.getExternalStorageDirectory();
		}
		return sdcardDir == null ? getFilesDir().getPath() : sdcardDir.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Registration is undone only in onDestroy. Because of that, this block and the profile
		// request run only on the first resume of each activity instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
			// The profile reply (value 3) is only received once registered, so it is asked for here.
			requestLoader.getUserInfo();
		}
		// One-shot flag. It is cleared before switching to the practice tab so that later resumes
		// do not repeat the switch, and the device message is then posted to subscribers.
		if (MyApplication.switchToPractice) {
			MyApplication.switchToPractice = false;
			showFragment(1);
			EventBus.getDefault().post(new DeviceMessage("1", 57, 57));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches are checked in this order: the camera request, then any result code 888888,
		// then the image request. An image request that returns 888888 therefore posts "gray" and
		// does not open the post screen.
		if (requestCode == requestCodePhoto) {
			// After a successful capture on mounted storage, the photo is added to the shared
			// session list and the post screen opens with 8 as the remaining count.
			if (resultCode == RESULT_OK && !TextUtils.isEmpty(photoFile.getPath())) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					ImageItem photoItem = new ImageItem();
					photoItem.imagePath = photoFile.getPath();
					((MyApplication) getApplication()).sessionList.add(photoItem);
					openPostActivity(8);
				}
			}
		} else if (resultCode == 888888) {
			EventBus.getDefault().post("gray");
		} else if (requestCode == requestCodeImages) {
			// The remaining slot count is 9 minus the images already held. Example: 3 selected
			// gives 6; an empty list gives 9, and openPostActivity then does nothing.
			openPostActivity(9 - MyApplication.getInstance().sessionList.size());
		}
	}

	private void openPostActivity(int remainingImages) {
		// A count of 9 means no image is in the session list, so the post screen is not opened.
		if (remainingImages == 9) {
			return;
		}
		Intent intent = new Intent(MainActivity.this, PostActivity.class);
		intent.putExtra("can_add_image_size", remainingImages);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// downloader is non-null only after the connection callback has stored it, so the service
		// is stopped only when a bound download is still running.
		EventBus.getDefault().unregister(this);
		if (serviceBound) {
			unbindService(downloadConnection);
		}
		if (downloader != null && downloader.isDownloading()) {
			stopService(new Intent(MainActivity.this, DownloadService.class));
		}
	}

	/**
	 * EventBus calls this on the main thread for every posted DeviceMessage. Value 3 carries the
	 * profile reply: code 1 is success with JSON text, code 0 is failure and code -1 is a
	 * connection error. Value 60 closes the search bar.
	 */
	public void onEventMainThread(final DeviceMessage event) {
		if (event.value == 3) {
			if (event.code == 1) {
				Logger.info(logTag, "获取用户信息成功");
				Gson gson = new Gson();
				// Parses the reply into UserInfoBean, keeps it on the application and saves its
				// UserID in preferences for later launches.
				MyApplication.getInstance().userInfo = gson.fromJson(event.text, UserInfoBean.class);
				PrefsUtil.putString(getApplicationContext(), "UserID", MyApplication.getInstance().userInfo.errDesc.UserID);
			} else if (event.code == 0) {
				Logger.info(logTag, "获取用户信息失败");
			} else if (event.code == -1) {
				Logger.info(logTag, "获取用户信息连接失败");
			}
		} else if (event.value == 60) {
			searchLayout.setVisibility(View.GONE);
			tabGroup.setVisibility(View.VISIBLE);
			hideSearch();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press is consumed, and the checks run in order. On the feeds tab with
		// MomentFragment.isHidden set, the ranking is reloaded. Otherwise an open search bar is
		// closed without hiding the keyboard. Otherwise the exit rule applies: from a press at
		// 10000 ms, a second press at 11500 ms (1500 apart) exits, while one at 12500 ms (2500
		// apart) only shows the toast again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (tabGroup.getCheckedRadioButtonId() == R.id.rb_activity_main_tab_moment
					&& MomentFragment.isHidden) {
				SpeedFragment.reloadRanking();
			} else if (searchLayout.getVisibility() == View.VISIBLE) {
				searchLayout.setVisibility(View.GONE);
				tabGroup.setVisibility(View.VISIBLE);
			} else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtil.showToastText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				onExit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * super is not called, so nothing is written to outState, not even the fragment manager's
	 * state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * These static accessors and setters give helper classes in other packages access to private
	 * fields. popupWindow, for example, stays null until showPopup runs.
	 */
	public static ActionPopupWindow getPopupWindow(MainActivity activity) {
		return activity.popupWindow;
	}

	public static File getPhotoFile(MainActivity activity) {
		return activity.photoFile;
	}

	public static int getRequestCodePhoto(MainActivity activity) {
		return activity.requestCodePhoto;
	}

	public static RadioGroup getTabGroup(MainActivity activity) {
		return activity.tabGroup;
	}

	public static InputMethodManager getInputMethodManager(MainActivity activity) {
		return activity.inputMethodManager;
	}

	public static TrendingInfoBean.NewsData getPendingNews(MainActivity activity) {
		return activity.pendingNews;
	}

	public static BindListener getPendingCallback(MainActivity activity) {
		return activity.pendingCallback;
	}

	public static Vibrator getVibrator(MainActivity activity) {
		return activity.vibrator;
	}

	public static LinearLayout getSearchLayout(MainActivity activity) {
		return activity.searchLayout;
	}

	public static EditText getSearchEdit(MainActivity activity) {
		return activity.searchEdit;
	}

	public static String getParentResponseId(MainActivity activity) {
		return activity.parentResponseId;
	}

	public static void setParentResponseId(MainActivity activity, String parentResponseId) {
		activity.parentResponseId = parentResponseId;
	}

	public static void setInputMethodManager(MainActivity activity, InputMethodManager inputMethodManager) {
		activity.inputMethodManager = inputMethodManager;
	}

	public static void moveCursorToEnd(MainActivity activity, EditText searchEdit) {
		activity.placeCursorAtEnd(searchEdit);
	}

	/**
	 * Field initializers run when the activity is constructed, so the connection and the listener
	 * exist before onCreate and can be passed to bindService and unbindService.
	 */
	ServiceConnection downloadConnection = new MainServiceConnection(this);

	private DownloadEventListener eventListener = new MainEventListener(this);

	public static DownloadEventListener getEventListener(MainActivity activity) {
		return activity.eventListener;
	}

	public static DownloadBinder getDownloader(MainActivity activity) {
		return activity.downloader;
	}

	public static int getRequestCodeImages(MainActivity activity) {
		return activity.requestCodeImages;
	}

	public static String getReplyPrefix(MainActivity activity) {
		return activity.replyPrefix;
	}

	public static void setDownloader(MainActivity activity, DownloadBinder downloader) {
		activity.downloader = downloader;
	}

	public static void setServiceBound(MainActivity activity, boolean serviceBound) {
		activity.serviceBound = serviceBound;
	}

	public static void setReplyPrefix(MainActivity activity, String replyPrefix) {
		activity.replyPrefix = replyPrefix;
	}

	public static void setPhotoFile(MainActivity activity, File photoFile) {
		activity.photoFile = photoFile;
	}

	/**
	 * The updating flag is always set. The service is started and bound only while the screen is
	 * in the foreground and the application reports it is not ready. Starting as well as binding
	 * keeps the service running after unbinding, until it is stopped.
	 */
	public void startDownload(String downloadUrl) {
		MyApplication.getInstance().updating = true;
		if (isForeground && !MyApplication.getInstance().isReady()) {
			Intent serviceIntent = new Intent(MainActivity.this, DownloadService.class);
			serviceIntent.putExtra("apkUrl", downloadUrl);
			startService(serviceIntent);
			bindService(serviceIntent, downloadConnection, BIND_AUTO_CREATE);
		}
	}

	public void showPopup() {
		// Saves a bitmap of the whole root layout on the application before the popup appears.
		// Clicks in the popup go to popupClickListener.
		MyApplication.getInstance().avatarBitmap = FileUtil.viewToBitmap(rootLayout);
		popupWindow = new ActionPopupWindow(this, popupClickListener);
		popupWindow.showAtLocation((View) MainActivity.this.findViewById(R.id.rl_activity_main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private View.OnClickListener popupClickListener = new AvatarPickClickListener(this);

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Uses the same foreground and readiness check as startDownload, but passes no apkUrl
		// extra and leaves the updating flag unchanged.
		if (isForeground && !MyApplication.getInstance().isReady()) {
			Intent serviceIntent = new Intent(MainActivity.this, DownloadService.class);
			startService(serviceIntent);
			bindService(serviceIntent, downloadConnection, BIND_AUTO_CREATE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each onPause is reported to analytics, paired with the onResume report.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		isForeground = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
	}

	/**
	 * Unlike the back-key path, this also closes the soft keyboard. That happens only once an
	 * InputMethodManager has been given through setInputMethodManager.
	 */
	public void hideSearch() {
		searchLayout.setVisibility(View.GONE);
		tabGroup.setVisibility(View.VISIBLE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(searchLayout.getWindowToken(), 0);
		}
	}
}
