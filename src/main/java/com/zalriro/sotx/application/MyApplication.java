/*
 * Holds process-wide state that screens read and write directly: fonts, database helpers, the
 * Bluetooth adapter, user info and many flags. onCreate first sets the static instance. It then
 * loads fonts and initializes analytics, sharing, the video player, a main-thread Handler, the
 * Bluetooth adapter, screen size, the image loader and two databases. Finally it restores a cached
 * user id into SportApiClient. sendCommand and setMode write command packets through BleManager
 * when an instance of it exists. getInstance returns null until onCreate has run.
 */
package com.zalriro.sotx.application;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;

import com.zalriro.sotx.beans.UserInfoBean;
import com.lidroid.xutils.util.LogUtils;
import com.youku.player.YoukuPlayerBaseConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

import unnamed.AnalyticsHelper;
import unnamed.AppDbHelper;
import unnamed.BleManager;
import unnamed.BleUuids;
import com.zalriro.sotx.service.RFStarBLEService;
import unnamed.FileUtil;
import unnamed.ImageItem;
import unnamed.ImageLoaderConfig;
import unnamed.PrefsUtil;
import unnamed.SignDbHelper;
import unnamed.SportApiClient;
import unnamed.VideoPlayerConfiguration;

public class MyApplication extends LitePalApplication{
	
	public static boolean loggingEnabled = false;
	private boolean ready;
	public boolean initialized = false;
	// 整个程序的实例
	private static MyApplication instance;
	public static SignDbHelper timeDatabase;
	public static AppDbHelper database;
	public static Typeface defaultFont;
	public static Typeface redNumberFont;
	public static Typeface contentFont;
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = false;
	public int pendingCount = 0;
	public int connectMode = 2;
	public boolean chineseLocale = true;
	public String deviceModelPrefix = "KU";
	public String firmwareVersion = "A0";
	public RFStarBLEService bluetoothService = null;
	public List<String> sportDates = null;
	public boolean notifyEnabled = true;
	public boolean autoConnect = false;
	public boolean loggedIn = false;
	
	/**
	 * Created in onCreate on the main thread, so work posted through getHandler runs on the main
	 * looper.
	 */
	private Handler mainHandler;
	public boolean fullscreen = false;
	public boolean syncingSportData = false;

	public List<ImageItem> sessionList = new ArrayList<ImageItem>();

	public Bitmap logoBitmap;
	public Bitmap avatarBitmap;
	public Bitmap backgroundBitmap;
	public Bitmap racketBitmap;
	public Bitmap courtBitmap;
	public Bitmap iconBitmap;

	public float screenScaleX;
	public float screenScaleY;

	public boolean updating = false;

	/**
	 * Width in pixels of the default display, read once in onCreate.
	 */
	private int screenWidth;
	public BluetoothAdapter bluetoothAdapter;
	public String lastMessage = "";

	public static int deviceState = 1;
	public static boolean deviceConnected = false;
	public static boolean syncing = false;
	public static String currentUserId = "";
	public static boolean bleEnabled = false;
	// Set to open the practice tab (and its video page) when MainActivity resumes.
	public static boolean switchToPractice = false;
	
	public UserInfoBean userInfo;
	
	public static YoukuPlayerBaseConfiguration playerConfiguration;
	
	public static MyApplication getInstance() {
		return instance;
	}

	
	private void initDatabase() {
		database = new AppDbHelper(this, "sotx.db", null, 1);
		database.getReadableDatabase();
	}
	
	private void initLibraries() {
		// Uses the static instance, so this must run after onCreate assigns it.
		ImageLoaderConfig.initImageLoader(instance);
	}

	private void initHandler() {
		mainHandler = new Handler();
	}

	private void initBluetoothAdapter() {
		bluetoothAdapter = BleManager.getAdapter(this);
	}

	private void initScreenSize() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
	}

	/**
	 * 发送指令
	 * @param header
	 * @param bytes
	 */
	public void sendCommand(int header,byte... bytes){
		LogUtils.w("==指令发送 ====");
		if (BleManager.instance != null) {
			BleManager.instance.writeData(BleUuids.writeUuidShort, BleUuids.readUuidShort, FileUtil.buildPacket(bytes, header));
			Log.d("55555", FileUtil.bytesToHexString(bytes));
			Log.d("55555", BleUuids.writeUuidShort);
			Log.d("55555", BleUuids.readUuidShort);
		}
	}
	
	/**
	 * Asks the sensor for its state report (34: the battery, answered by frame 28).
	 */
	public void setMode(int mode) {
		// The cast keeps only the low 8 bits of mode, so a value of 256 goes out as 0.
		sendCommand(6, (byte) mode);
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public BluetoothAdapter getBluetoothAdapter() {
		return bluetoothAdapter;
	}

	public Handler getHandler() {
		return mainHandler;
	}
	
	public boolean isChineseLocale(){
		// Only the country codes CN, TW and HK count as Chinese; onCreate repeats this same test
		// to set chineseLocale.
		if (getResources().getConfiguration().locale.getCountry().equals("CN") ||getResources().getConfiguration().locale.getCountry().equals("TW")
				||getResources().getConfiguration().locale.getCountry().equals("HK")) {
			return true;
		}
		else {
			return false;
		}
	}

	public void initPlayer() {
		playerConfiguration = new VideoPlayerConfiguration(this, this);
	}
	
	public boolean isReady() {
		return ready;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before anything else, because the analytics call, initLibraries and PrefsUtil
		// below all use instance.
		instance = this;
		// ready starts false on each process start, and only setReady changes it.
		ready = false;
		//字体
		defaultFont=Typeface.createFromAsset(getAssets(), "fonts/C.ttf");
		redNumberFont=Typeface.createFromAsset(getAssets(), "fonts/rednumber.ttf");
		contentFont=Typeface.createFromAsset(getAssets(), "fonts/content.ttf");

		AnalyticsHelper.init(instance, "YOUR_APP_ID",false);
		// 分享sdk
		ShareSDK.initSDK(this);
		// 优酷播放器
		initPlayer();
		// handler
		initHandler();
		// 获取蓝牙适配器
		initBluetoothAdapter();
		// 初始化屏幕尺寸
		initScreenSize();
		// 第三方工具初始化
		initLibraries();
		//初始化数据库
		initDatabase();
		//初始化数据库
		timeDatabase = new SignDbHelper(this, "sotxTime.db", null, 1);
		// 如果有缓存UserID
		String userID = PrefsUtil.getString(instance, "UserID", null);
		// Without a cached UserID, SportApiClient.memberId keeps whatever value it already held.
		if (userID != null) {
			SportApiClient.memberId = userID;
		}
		// 判断语言环境
		if (getResources().getConfiguration().locale.getCountry().equals("CN") ||getResources().getConfiguration().locale.getCountry().equals("TW")
				||getResources().getConfiguration().locale.getCountry().equals("HK")) {
			chineseLocale = true;
		}
		else {
			chineseLocale = false;
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Turns Bluetooth off if it is on. Android calls onTerminate only in emulated processes,
		// never on real devices.
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        } 
	}
}
