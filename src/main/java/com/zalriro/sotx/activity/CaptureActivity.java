/*
 * Scans a venue code. The camera preview runs on a SurfaceView through ScanCameraManager, and a
 * ScanHandler decodes frames and reports back through onDecoded; framingRect maps the on-screen
 * crop box into camera pixels. Decoded text is Base64-decoded, parsed by Gson into
 * A9CodeResultBean and checked against the Venue from the "Venue" extra, which leads to a success,
 * failure or venue-mismatch popup. A gallery image picked with request code 100 is decoded on a
 * background thread instead. While resumed, the activity is the BleManager callback, and a
 * matching GATT notification closes the screen with result 100.
 */
package com.zalriro.sotx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.beans.A9CodeResultBean;
import com.zalriro.sotx.beans.Venue;
import com.zalriro.sotx.view.NavigateView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import unnamed.Base64Decoder;
import unnamed.BleManager;
import unnamed.BleUuids;
import unnamed.CameraErrorCancelListener;
import unnamed.CameraErrorConfirmListener;
import unnamed.CaptureBackClickListener;
import unnamed.CaptureResultHandler;
import unnamed.DateUtil;
import unnamed.DecodeResult;
import unnamed.FileUtil;
import unnamed.FragmentCallback;
import unnamed.PictureDecodeRunnable;
import unnamed.PopupExitAnimationListener;
import unnamed.ResourceUtils;
import unnamed.ScanBeepManager;
import unnamed.ScanCameraManager;
import unnamed.ScanHandler;
import unnamed.ScanInactivityTimer;
import unnamed.ScanResultConfirmClickListener;
import unnamed.ScanResultExitTouchListener;
import unnamed.VenueMismatchBackClickListener;
import unnamed.VenueMismatchContinueClickListener;
import unnamed.VenueMismatchExitTouchListener;

/**
 * This activity opens the camera, scans a venue code and shows the result
 * in a popup.
 * 
 */
public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener,
		FragmentCallback {

	private static final String TAG = CaptureActivity.class.getSimpleName();

	private ScanCameraManager cameraManager;
	private SurfaceView surfaceView = null;
	private ScanHandler scanHandler;
	private RelativeLayout previewContainer, cropContainer;
	private ImageView scanLine;

	private ScanInactivityTimer inactivityTimer;
	private ScanBeepManager beepManager;

	/**
	 * Crop area in camera-resolution pixels. It is computed by initCamera after the driver opens
	 * and stays null until then.
	 */
	private Rect framingRect = null;
	/**
	 * True between surfaceCreated and surfaceDestroyed. It decides whether onResume can open the
	 * camera at once or must wait for the surface callback.
	 */
	private boolean hasSurface = false;

	/**
	 * Holds whichever popup was shown last; each popup method replaces it.
	 */
	private PopupWindow resultPopup;

	/**
	 * File path of the picked gallery image, exposed to outside code through getPicturePath.
	 */
	private String picturePath;

	private Gson gson = new Gson();
	private Venue venue;
	private String resultText;
	private String venueMessage;

	/**
	 * Static reference to the most recently created instance, set in onCreate. The popups inflate
	 * their layouts and load their animations with it.
	 */
	private static Context activityContext;

	public static Context getActivityContext() {
		return activityContext;
	}
	public static PopupWindow getResultPopup(CaptureActivity activity) {
		return  activity.resultPopup;
	}
	
	public static String getPicturePath(CaptureActivity activity){
		return activity.picturePath;
	}
	public static Venue getVenue(CaptureActivity activity){
		return activity.venue;
	}
	public static void invokeSendCommand(CaptureActivity activity){
		activity.sendCommand();
	}
	public static Handler getResultHandler(CaptureActivity activity){
		return activity.resultHandler;
	}
	public static void invokeAnimateView(CaptureActivity activity, View view, PopupWindow popupWindow){
		activity.animateView(view, popupWindow);
	}
	
	// 向设备发送命令
	private void sendCommand() {
		// The head bytes are copied to the front of both arrays, and every other byte stays zero.
		// The checksum is taken over the 19-byte command array and stored in the last byte of the
		// 20-byte packet that is actually written.
		byte[] head = { 0x5f, 0x60, (byte) 0xc0 };
		byte[] command = new byte[19];
		int len = head.length;
		System.arraycopy(head, 0, command, 0, len);

		byte[] temp = new byte[20];
		System.arraycopy(head, 0, temp, 0, len);
		temp[temp.length - 1] = (byte) FileUtil.checksum(command);
		// When BleManager.instance is null, the packet is dropped without any notice.
		if(BleManager.instance != null){
			BleManager.instance.writeData(BleUuids.writeUuidShort, BleUuids.readUuidShort, temp);
		}
	}
	
	public Handler getHandler() {
		return scanHandler;
	}
	
	public Rect getFramingRect() {
		return framingRect;
	}

	public ScanCameraManager getCameraManager() {
		return cameraManager;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_capture);
		// The Venue extra is read here; its ID and Name are used later when a code is decoded.
		venue = (Venue) getIntent().getSerializableExtra("Venue");
		surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView);
		previewContainer = (RelativeLayout) findViewById(R.id.previewContainer);
		cropContainer = (RelativeLayout) findViewById(R.id.cropContainer);
		scanLine = (ImageView) findViewById(R.id.scanLine);
		NavigateView navigateView = (NavigateView) findViewById(R.id.navigateView);
		navigateView.setTitle(this.getString(R.string.scancode_title));
		navigateView.setRightHideBtn(true);
		navigateView.leftButton.setOnClickListener(new CaptureBackClickListener(this));

		inactivityTimer = new ScanInactivityTimer(this);
		beepManager = new ScanBeepManager(this);
		// Slides the scan line from the top of its parent down to 90% of the parent's height over
		// 4.5 s, then restarts from the top, repeating without end.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		animation.setDuration(4500);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		scanLine.startAnimation(animation);
		activityContext = CaptureActivity.this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_backBtn:
			if (resultPopup.isShowing()) {
				resultPopup.dismiss();
			}
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Registers this activity as the BleManager callback, so BLE events arrive in onGattEvent
		// while it is resumed.
		if(BleManager.instance != null){
			BleManager.instance.setCallback(this);
		}
		// A fresh camera manager is created on every resume, because onPause closes the driver of
		// the previous one.
		cameraManager = new ScanCameraManager(getApplication());

		// Cleared so that initCamera creates a fresh decode handler.
		scanHandler = null;

		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceView.getHolder());
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceView.getHolder().addCallback(this);
		}

		inactivityTimer.onResume();

	}

	@Override
	protected void onPause() {
		// The decode handler is stopped synchronously before the camera driver is closed below.
		if (scanHandler != null) {
			scanHandler.quitSynchronously();
			scanHandler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		// If no surface ever appeared, the callback added in onResume is removed, so a
		// surfaceCreated arriving while paused cannot open the camera.
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Built by a field initializer, so it exists before onCreate runs. onGattEvent posts messages
	 * with what 1010 to it.
	 */
	private Handler resultHandler = new CaptureResultHandler(this);

	private void showVenueMismatchPopup() {
		final View view = View.inflate(activityContext, R.layout.popupwindow_wrong_venue_tips, null);
		Animation animation = AnimationUtils
				.loadAnimation(activityContext, R.anim.popup_in);
		view.startAnimation(animation);
		resultPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT,true);
		TextView info = (TextView) view
				.findViewById(R.id.tv_noticeWarn_info);
		// The venue name sits between two resource strings, and the whole text is rendered through
		// Html.fromHtml, so any markup in those strings takes effect.
		venueMessage = getResources().getString(
				R.string.scancode_err_venue_mismatch)
				+ venue.Name
				+ getResources().getString(R.string.err_venue_mismatch);
		info.setText(Html.fromHtml(venueMessage));
		TextView back = (TextView) view
				.findViewById(R.id.tv_noticeWarn_back);
		TextView continueTest = (TextView) view
				.findViewById(R.id.tv_noticeWarn_continue);
		View exit = view
				.findViewById(R.id.rt_popup);
		exit.setOnTouchListener(new VenueMismatchExitTouchListener(this, view));
		back.setOnClickListener(new VenueMismatchBackClickListener(this, view));
		continueTest.setOnClickListener(new VenueMismatchContinueClickListener(this, view));
		// Both popups are focusable, fill the screen, get an empty BitmapDrawable background and
		// are shown centred over the navigation view.
		resultPopup.setBackgroundDrawable(new BitmapDrawable());
		resultPopup.showAtLocation((View) findViewById(R.id.navigateView), Gravity.CENTER, 0, 0);
	}

	/**
	 *  根据扫描结果查询否有该A9码，如果有，为其找到采集点position数据，
	 *  发送给智能硬件，整个流程结束。 如果没有，提示扫描失败。
	 */
	private void showResultPopup(boolean success, A9CodeResultBean a9Code) {
		final View view = View.inflate(activityContext, R.layout.popupwindow_a9_code_result, null);
		Animation animation = AnimationUtils
				.loadAnimation(activityContext, R.anim.popup_in);
		view.startAnimation(animation);
		resultPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		TextView info = (TextView) view.findViewById(R.id.tv_scanResult_info);
		if (success) {
			// Joins resource strings with the code's name and the date from DateUtil.timeRange(2).
			// Inline font tags colour the date and the second occurrence of the name before
			// Html.fromHtml renders the text.
			String date = DateUtil.timeRange(2);
			resultText = ResourceUtils.getStringRes(activityContext,
					R.string.scancode_result1)
					+ a9Code.Name
					+ ResourceUtils.getStringRes(activityContext,
							R.string.scancode_result2)
					+ ResourceUtils.getStringRes(activityContext,
							R.string.scancode_result3)
					+ "<font color='#e06417'>" + date + "</font>"
					+ ResourceUtils.getStringRes(activityContext,
							R.string.scancode_result4)
					+ "<font color='#d7000f'>" + a9Code.Name + "</font>"
					+ ResourceUtils.getStringRes(activityContext,
							R.string.scancode_result2)
					+ ResourceUtils.getStringRes(activityContext,
							R.string.scancode_result5);

		} else {
			// On failure a9Code is null and is never read; only the fetch-data-null message is
			// shown.
			resultText = ResourceUtils.getStringRes(activityContext,
					R.string.scancode_err_fetch_data_null);
		}
		info.setText(Html.fromHtml(resultText));
		View exit = view
				.findViewById(R.id.rt_popup);
		exit.setOnTouchListener(new ScanResultExitTouchListener(this, view));
		TextView confirm = (TextView) view
				.findViewById(R.id.tv_scanResult_confirm);
		// The confirm listener receives the popup view and the success flag.
		confirm.setOnClickListener(new ScanResultConfirmClickListener(this, view, success));
		resultPopup.setBackgroundDrawable(new BitmapDrawable());
		resultPopup.showAtLocation((View) findViewById(R.id.navigateView), Gravity.CENTER, 0, 0);
	}

	private void animateView(final View view,final PopupWindow popupWindow) {
		// Plays the popup exit animation on the content view. PopupExitAnimationListener is given
		// the popup window and is notified of the animation's progress.
		Animation animation = AnimationUtils.loadAnimation(activityContext,
				R.anim.popup_anim);
		animation.setAnimationListener(new PopupExitAnimationListener(this, popupWindow));
		view.startAnimation(animation);
	}

	/**
	 * Initialize the camera.
	 * 
	 * @param surfaceHolder
	 *            The surface object which the camera will draw preview frames
	 *            into.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// A null holder is rejected before the try block, so it throws instead of producing the
		// error dialog.
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Returns early if the camera is already open, which can happen when both onResume and
		// surfaceCreated reach this method.
		if (cameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {

			cameraManager.openDriver(surfaceHolder);
			
			if (scanHandler == null) {
				// The handler is created only after the driver opens successfully. Its mode flags
				// are ORed together to select QR and other formats.
				scanHandler = new ScanHandler(this, cameraManager, ScanHandler.MODE_QR | ScanHandler.MODE_OTHER);
			}
			// Needs both the camera resolution and laid-out container sizes, so it runs after
			// openDriver. A zero container width or height raises ArithmeticException, which the
			// RuntimeException branch turns into the camera error dialog.
			calculateFramingRect();
		} catch (IOException ioException) {
			Log.w(TAG, ioException);
			showCameraErrorDialog();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			showCameraErrorDialog();
		}
	}

	private void showCameraErrorDialog() {
		// Both the positive button and a cancel are handled by listeners that are given this
		// activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.tips));
		builder.setMessage("相机打开出错，请稍候重试");
		builder.setPositiveButton("确定", new CameraErrorConfirmListener(this));
		builder.setOnCancelListener(new CameraErrorCancelListener(this));
		builder.show();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			Log.e(TAG,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Repeated callbacks are ignored, so the camera is initialised only once per surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared here; the camera itself is closed in onPause.
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * A code has been decoded, so show the result.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 */
	public void onDecoded(DecodeResult rawResult, Bundle bundle) {
		inactivityTimer.onActivity();
		// Null when Base64 decoding fails. Gson returns null for a null string, so that case
		// reaches the failure popup, as does malformed JSON caught below.
		String result = decodeResultString(rawResult.getText());
		A9CodeResultBean a9CodeRes = null;
		try {
			a9CodeRes = gson.fromJson(result, A9CodeResultBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		if (a9CodeRes == null) {
			showResultPopup(false, a9CodeRes);
		} else if (!a9CodeRes.CourtID.equalsIgnoreCase(venue.ID)) { // 不是该场馆
			showVenueMismatchPopup();
		} else { // 是该场馆
			showResultPopup(true, a9CodeRes);
		}
	}

	// 选取本地图片后进行扫描
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				// Reads the file path from the MediaStore DATA column. If the cursor has no rows,
				// picturePath keeps its previous value.
				Uri uri = data.getData();
				Cursor cursor = getContentResolver().query(uri, null, null,
						null, null);
				if (cursor.moveToFirst()) {
					picturePath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
				}
				cursor.close();
				// A progress dialog that cannot be cancelled stays up while PictureDecodeRunnable
				// runs on a new thread. The runnable is given the dialog.
				final ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在扫描...");
				progressDialog.setCancelable(false);
				progressDialog.show();
				new Thread(new PictureDecodeRunnable(this, progressDialog)).start();
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Decodes the scanned text; returns null if it cannot be decoded.
	 */
	public static String decodeResultString(String result) {
		// Returns the Base64-decoded text, built with the platform default charset. Null input
		// returns null, and any decoding exception is swallowed and also returns null.
		String A9Code = null;
		if (result != null) {
			Base64Decoder base64 = new Base64Decoder();
			try {
				byte[] bData = base64.decode(result);
				A9Code = new String(bData);
			} catch (Exception e) {
			}
		}
		return A9Code;
	}

	private void calculateFramingRect() {
		// 获取相机分辨率
		int cameraWidth = cameraManager.getCameraResolution().y;
		int cameraHeight = cameraManager.getCameraResolution().x;
		int[] location = new int[2];
		cropContainer.getLocationInWindow(location);
		int cropLeft = location[0];
		// The status bar height is subtracted from the window y; when the reflection lookup fails,
		// that height is 0.
		int cropTop = location[1] - getStatusBarHeight();

		int cropWidth = cropContainer.getWidth();
		int cropHeight = cropContainer.getHeight();

		// 获取布局容器的宽高
		int containerWidth = previewContainer.getWidth();
		int containerHeight = previewContainer.getHeight();
		// 计算最终截取的矩形的左上角顶点x坐标
		int x = cropLeft * cameraWidth / containerWidth;
		// 计算最终截取的矩形的左上角顶点y坐标
		int y = cropTop * cameraHeight / containerHeight;
		// 计算最终截取的矩形的宽度
		int widthOK = cropWidth * cameraWidth / containerWidth;
		// 计算最终截取的矩形的高度
		int heightOK = cropHeight * cameraHeight / containerHeight;
		framingRect = new Rect(x, y, x + widthOK, y + heightOK);
	}

	/**
	 * 通过反射得到状态栏高度
	 */
	private int getStatusBarHeight() {
		Class<?> c = null;
		Object o = null;
		int stateBarHeightByReflection = 0;
		try {
			// Reads the internal dimen field that holds the status bar's resource id, then
			// converts that id to pixels. Any reflection or lookup failure is logged and 0 is
			// returned.
			c = Class.forName("com.android.internal.R$dimen");
			o = c.newInstance();
			int height = Integer.parseInt(c.getField("status_bar_height")
					.get(o).toString());
			stateBarHeightByReflection = getResources()
					.getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stateBarHeightByReflection;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (resultPopup.isShowing()) {
				resultPopup.dismiss();
			}
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onGattEvent(Context mContext, Intent intent,
			String address, String name) {
		// Handles only data-available broadcasts whose characteristic UUID contains
		// indicateUuidShort; all other events are ignored.
		if ("com.rfstar.sample.service.ACTION_DATA_AVAILABLE".equals(intent
				.getAction())) {
			String charUuid = intent
					.getStringExtra("com.rfstar.sample.service.characteristic");
			if (charUuid.contains(BleUuids.indicateUuidShort)) {
				byte[] data = intent
						.getByteArrayExtra("com.rfstar.sample.service.EXTRA_DATA");
				int dataLen = data.length;
				// Payloads of three bytes or fewer are not forwarded to resultHandler, but the
				// screen still closes below.
				if (dataLen > 3) {
					Message msg = Message.obtain();
					msg.what = 1010;
					msg.obj = data;
					resultHandler.sendMessage(msg);
				}
				// Result code 100 is set whenever this characteristic reports, before any open
				// popup is dismissed and the activity finishes.
				setResult(100);
				if (resultPopup != null && resultPopup.isShowing()) {
					resultPopup.dismiss();
				}
				finish();
			}

		}
	}

}
