/*
 * Drives a device firmware update screen: when launched with a flag extra it downloads the
 * firmware file over HTTP, and otherwise a tap on the update row sends a query command over BLE
 * and asks a server for the latest version. Two transfer paths exist. One is a block-by-block
 * exchange in processResponse, where each device reply is checked against a small state machine
 * (transferState, blockIndex) that decides the next packet. The other hands the file to a DFU
 * service started by Intent, and handleProgress turns progress codes into screen updates. The
 * static methods at the end give outside code, such as the helper objects built with this
 * activity, access to its private state. The updating and idle flags are shared with that code;
 * they block leaving during an update and mark when an update has finished.
 */
package com.zalriro.sotx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.view.RoundPrograssBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import no.nordicsemi.android.nrftoolbox.dfu.DfuService;

import de.greenrobot.event.EventBus;
import unnamed.UpdateDeviceRetryRunnable;
import unnamed.UpdateDeviceTouchListener;
import unnamed.UpdateDeviceConfirmListener;
import unnamed.UpdateDeviceCheckRunnable;
import unnamed.UpdateDeviceDfuReceiver;
import unnamed.UpdateDeviceHandler;
import unnamed.UpdateDeviceFileCallback;
import unnamed.UpdateDeviceBluetoothRunnable;
import unnamed.UpdateDeviceStopRunnable;
import unnamed.UpdateDeviceCancelNotificationRunnable;
import unnamed.UpdateDeviceVersionCallback;
import unnamed.StoragePaths;
import unnamed.BleUuids;
import unnamed.MessageDialog;
import unnamed.DeviceMessage;
import unnamed.FragmentCallback;
import unnamed.BleManager;
import unnamed.ResourceUtils;
import unnamed.ProtocolUtil;
import unnamed.ChunkSink;
import unnamed.PrefsUtil;
import unnamed.HashUtils;
import unnamed.ToastUtil;
import unnamed.FileUtil;

/**
 * Implements FragmentCallback so BleManager can deliver GATT events to onGattEvent once onResume
 * registers it. Implements ChunkSink so ProtocolUtil.sendInChunks can hand each chunk back for
 * writing over BLE.
 */
@SuppressLint("NewApi")
public class UpdateDeviceActivity extends Activity implements
		View.OnClickListener, FragmentCallback,ChunkSink {
	private TextView titleText;

	private LinearLayout updateLayout;

	private PopupWindow popupWindow;

	private LinearLayout progressLayout;

	private RoundPrograssBar progressBar;
	
	private Handler handler;

	private TextView messageText = null;
	
	private RelativeLayout stateLayout;
	
	private TextView percentText;
	
	private TextView tipText;
	
	private Button actionButton;
	
	/**
	 * Arc angle of the round progress bar, from 0 to 360, derived from the current percentage.
	 */
	private float progressDegree = 0;
	
	/**
	 * Block-transfer phase read by processResponse: 0 before data flows, 1 while data blocks are
	 * sent, 2 after the single 0x04 byte. It goes back to 0 once the end packet has been sent.
	 */
	int transferState=0;
	
	/**
	 * Number of the next data block to send. It starts at 1 because block 0 is only built for a
	 * -43 reply in phase 0. It is reset to 1 after the last data block.
	 */
	int blockIndex=1;
	private String deviceAddress;
	private ImageButton backButton,closeButton;
	private TextView titleView;
	private MyApplication app;
	private LinearLayout versionLayout;
	private TextView versionText;
	private Dialog dialog;
	/**
	 * Target version shown in the popup. It is filled from the launch Intent or from
	 * setFirmwareVersion, and startDfuUpdate falls back to a stored preference when it is empty.
	 */
	private String firmwareVersion = "";
	public String currentVersion = "";
	public Gson gson;
	/**
	 * Firmware bytes supplied through setFirmwareData; their length sets the progress divisor in
	 * processResponse.
	 */
	private byte[] firmwareData;
	private boolean transferStarted = false;
	/**
	 * Flag extra from the launching Intent. When it is non-empty the screen downloads the file at
	 * once and starts the transfer as soon as the popup appears.
	 */
	private String launchFlag="";
	public String downloadUrl; 
	public String fileName;
	/**
	 * Either 1 or 2, recomputed on every reply; it is added to the full-block count to give the
	 * exclusive upper bound for blockIndex.
	 */
	private int tailPacketCount;
	private boolean dfuStarted = false;
	/**
	 * Set true when an update finishes and false when one starts; outside code reads it through
	 * isIdle.
	 */
	private boolean idle = false;
	/**
	 * While true, the back button and the back key only show a toast instead of leaving the
	 * screen.
	 */
	private boolean updating=false;

	/**
	 * File handed to the DFU service by both start methods; its .zip suffix picks the MIME type
	 * sent with it.
	 */
	public static String firmwarePath = StoragePaths.appDir + "update/n4n04-all-v375_201603111.zip";
	
	/**
	 * Binds the title bar and the update row. The close button is made invisible rather than gone,
	 * so it still takes up its place in the layout.
	 */
	private void initUI() {
		backButton = (ImageButton) findViewById(R.id.device_back);
		closeButton = (ImageButton) findViewById(R.id.device_close);
		titleView = (TextView) findViewById(R.id.devicemanager_title_tv);
		titleText = (TextView) findViewById(R.id.txt_vewsion_subtitle);
		updateLayout = (LinearLayout) findViewById(R.id.devicemanager_update_layout);
		titleView.setText(ResourceUtils.getStringRes(
				getApplicationContext(), R.string.update_vewsion_title));
		closeButton.setVisibility(View.INVISIBLE);
		
		updateLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	
	/**
	 * Downloads downloadUrl into the update directory under fileName; UpdateDeviceFileCallback
	 * receives the outcome asynchronously.
	 */
	private void downloadFirmware() {

		// Rejects names that could point outside the update directory, such as ../x or a/b, before
		// any file is touched.
		if (!isPlainFileName(fileName)) {
			LogUtils.w("invalid firmware file name: " + fileName);
			return;
		}

		// Any leftover file with the same name is deleted first, so the download starts from an
		// empty target.
		File downloadFile = new File(StoragePaths.updateDir + fileName);
		if (downloadFile.exists()) {
			downloadFile.delete();
		}
	
		HttpUtils utils = new HttpUtils();
		utils.download(downloadUrl, StoragePaths.updateDir + fileName, true, true, new UpdateDeviceFileCallback(this));

		
	}

	/**
	 * Accepts only a single non-empty path segment. Null, empty, '.', '..' and any name containing
	 * a slash, a backslash or a NUL character return false, so fw.zip passes and a/fw.zip fails.
	 */
	private static boolean isPlainFileName(String name) {
		if (name == null) {
			return false;
		}
		return name.length() > 0 && !".".equals(name) && !"..".equals(name)
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.indexOf('\0') < 0;
	}
	

	// 更新界面流程
	private void handleProgress(final int progress,final int step,final int total) {
		// Negative values are signals rather than percentages. -6 switches the popup to its done
		// state, -2 cancels the pending timeoutRunnable, and any other negative value changes
		// nothing.
		if (progress == -6) {
			stateLayout.setVisibility(View.GONE);
			actionButton.setText(ResourceUtils.getStringRes(
					getApplicationContext(), R.string.bt_update_done));
			actionButton.setBackgroundResource(R.drawable.rectangle_ful_round_store);
			messageText.setText(ResourceUtils.getStringRes(
					getApplicationContext(), R.string.update_done));
			tipText.setVisibility(View.GONE);
			// Marks the screen idle, then runs UpdateDeviceCancelNotificationRunnable 200 ms
			// later.
			idle = true;
			
			handler.postDelayed(new UpdateDeviceCancelNotificationRunnable(this), 200);
		
		} else if (progress == -2) {
			handler.removeCallbacks(timeoutRunnable);

		} else if (progress >= 0) {
		
			// The math is done in integers before the float is stored: 50 gives 50*360/100 = 180
			// degrees, and 33 gives 11880/100 = 118, so the fraction is dropped.
			progressDegree = progress*360/100;	
			percentText.setText(Integer.toString(progress));
			progressBar.setDegree(progressDegree);
			
		
				// Each percentage queues a delayed Handler message with what 1111 and the percent
				// as text. The delay is 60 s for 0, and for 99 when step differs from total; other
				// values get 10 s. At 99 with step equal to total, no message is queued.
				if(progress==0){
					Message obtain = Message.obtain();
					obtain.obj= Integer.toString(progress);
					obtain.what= 1111;
					handler.sendMessageDelayed(obtain, 60000);
				}else if(progress==99){
					if(step!=total){
					Message obtain = Message.obtain();
					obtain.obj= Integer.toString(progress);
					obtain.what= 1111;
					handler.sendMessageDelayed(obtain, 60000);
				}
					
				}
				else {
					Message obtain = Message.obtain();
					obtain.obj= Integer.toString(progress);
					obtain.what= 1111;
				handler.sendMessageDelayed(obtain, 10000);
				}
			
		}
		
	}
	
	/**
	 * Posted 5 s after startTransfer on matching devices, and removed when handleProgress receives
	 * -2.
	 */
	public Runnable timeoutRunnable = new UpdateDeviceRetryRunnable(this);

	/**
	 * Starts the DFU service for deviceAddress with firmwarePath and a fixed device name. This
	 * method always passes file type 4, while startDfuUpdate chooses the type from the version.
	 */
	private void startDfuService() {

		updating = true;
		idle = false;
		Intent startIntent = new Intent(this, DfuService.class);
		LogUtils.w("====路径是否修改======="+firmwarePath);

		startIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", deviceAddress);
		startIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", "KL_DFU");
		startIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", firmwarePath);
		startIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI", fileUri);
		startIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH", initFilePath);
		startIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_URI", initFileUri);
		// The MIME type follows the file suffix: .zip gives application/zip, and anything else
		// gives application/octet-stream.
		startIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", firmwarePath.endsWith(".zip") ? "application/zip" : "application/octet-stream");
		startIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 4);

		startService(startIntent);
	}

	public Runnable retryRunnable = new UpdateDeviceCheckRunnable(this);
	/**
	 * These three fields are never assigned in this class, so both DFU Intents carry null for them
	 * alongside firmwarePath.
	 */
	private Uri fileUri = null;
	private String initFilePath = null;
	private Uri initFileUri = null;
	
	
	/**
	 * Advances the block transfer by one step per device reply. key is rendered as hex text and
	 * compared with fixed reply strings. firm and file go to ProtocolUtil.buildPacket, which
	 * builds the numbered 128-byte block. Every packet goes out through sendInChunks, which calls
	 * onChunk and from there sendCommand.
	 */
	private void processResponse(byte[] key,byte[] firm,String file){
		
		updating = true;
		idle = false;
		String reply = ProtocolUtil.toHexString(key);
	// Until showUpdatePopup has built the views, percentText is null and the whole reply is
	// ignored, state included.
	if(percentText!=null){
		
		// The divisor counts the full blocks plus two. For 1000 bytes of firmwareData it is
		// 1000/128 + 2 = 9, so blockIndex 3 gives 3*100/9 = 33 percent and 3*360/9 = 120 degrees.
		progressDegree = (float) (blockIndex * 360) / (firmwareData.length/128 + 2);
		int percent = (blockIndex * 100) / (firmwareData.length/128 + 2);
		percentText.setText(Integer.toString(percent));
		LogUtils.w("=======ss");
		
		// Queues the same delayed 1111 message as handleProgress: 60 s at 0 or 99 percent and 10 s
		// otherwise. Unlike handleProgress, there is no step check here.
		if(percent==0){
			Message obtain = Message.obtain();
			obtain.obj= Integer.toString(percent);
			obtain.what= 1111;
			handler.sendMessageDelayed(obtain, 60000);
		}else if(percent==99){
			Message obtain = Message.obtain();
			obtain.obj= Integer.toString(percent);
			obtain.what= 1111;
			handler.sendMessageDelayed(obtain, 60000);
		}else {
			Message obtain = Message.obtain();
			obtain.obj= Integer.toString(percent);
			obtain.what= 1111;
		handler.sendMessageDelayed(obtain, 10000);
		}	
		
		progressBar.setDegree(progressDegree);

		// When the image ends exactly on a 128-byte boundary, one extra block is counted;
		// otherwise two. For 256 bytes the bound is 256/128 + 1 = 3, so blocks 1 and 2 are sent.
		// For 300 bytes it is 300/128 + 2 = 4, so blocks 1 to 3 are sent.
		if ((firm.length % 128) == 0) {
			tailPacketCount = 1;
		}
		else {
			tailPacketCount = 2;
		}
		
	// The reply -06-43 in phase 0 moves to phase 1 and sends the first data block, number 1.
	if (reply.contentEquals("-06-43")) {
		switch (transferState) {
		case 0:
			transferState = 1;		
			if(blockIndex<(firm.length/128 + tailPacketCount)){
				ProtocolUtil.sendInChunks(ProtocolUtil.buildPacket(firm,file,blockIndex),this);
				blockIndex++;
				
			}
			
			break;

		default:
			break;
		}
	}
		
	// A plain -06 in phase 1 sends the next block until the bound is reached. After that it resets
	// blockIndex, sends the single byte 0x04 and moves to phase 2.
	if (reply.contentEquals("-06")) {
		switch (transferState) {
		case 1:
			if(blockIndex<(firm.length/128 + tailPacketCount)){
				ProtocolUtil.sendInChunks(ProtocolUtil.buildPacket(firm,file,blockIndex),this);
				blockIndex++;
			}
			else {
				blockIndex = 1;
				byte cmd[] = new byte[1];
				cmd[0] = 0x04;
				sendCommand(cmd);
				transferState = 2;
			}
			
			break;
			
		// In phase 2, the next -06 sends a 133-byte end packet (byte 0 is 1, byte 2 is 0xff, the
		// rest zero). It then shows the done state, returns to phase 0 and sends the same six-byte
		// command used in onResume and on tapping the update row.
		case 2:
			byte[] endPacket = new byte[133];
			endPacket[0] = 0x1;
			endPacket[2] = (byte) 0xff;

			ProtocolUtil.sendInChunks(endPacket,this);

			stateLayout.setVisibility(View.GONE);
			actionButton.setText(ResourceUtils.getStringRes(getApplicationContext(), R.string.bt_update_done));
			actionButton.setBackgroundResource(R.drawable.rectangle_ful_round_store);
			messageText.setText(ResourceUtils.getStringRes(
					getApplicationContext(), R.string.update_done));
			tipText.setVisibility(View.GONE);
			transferState=0;
			idle = true;
			byte value[] = new byte[6];
			value[0] = 0x5f; 
			value[1] = 0x60;
			value[2] = 0x30;
			value[3] = 0x01;
			value[4] = 0x00;
			value[5] = (byte) 0xF0;
			sendCommand(value);
			break;

		default:
			break;
		}
	}else if(reply.contentEquals("-15")){
			ProtocolUtil.sendInChunks(ProtocolUtil.buildPacket(firm,file,blockIndex-1),this);
			
		}
		
		// A -43 reply resends block 0 in phase 0 and the previous block in phase 1; in other
		// phases it is ignored.
		if (reply.contentEquals("-43")) {
			switch (transferState) {
			case 0:
			ProtocolUtil.sendInChunks(ProtocolUtil.buildPacket(firm,file,0),this);
				break;
			case 1:
				ProtocolUtil.sendInChunks(ProtocolUtil.buildPacket(firm,file,blockIndex-1),this);	
				break;

			default:
				break;
			}
		}
	}
	}

	/**
	 * Matches the progress, error and log broadcasts of the DFU service. The filter is registered
	 * with the local broadcast manager in onResume, and the receiver is removed in onPause.
	 */
	private static IntentFilter createDfuFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
		intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
		intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG");

		return intentFilter;
	}

	/**
	 * Posts the device model prefix and its MD5 hash to the version endpoint;
	 * UpdateDeviceVersionCallback handles the reply asynchronously.
	 */
	private void requestLatestVersion(){
		
		HttpUtils utils = new HttpUtils();
		RequestParams p = new RequestParams();
	
		p.addBodyParameter("zip", HashUtils.md5(MyApplication.getInstance().deviceModelPrefix));			
		p.addBodyParameter("oemType", MyApplication.getInstance().deviceModelPrefix);
		
		utils.send(
				HttpMethod.POST,
			    "https://appserv.vendor.example/VersionController/getLastVersion",
				p, new UpdateDeviceVersionCallback(this));
		
	}

	/**
	 * Inflates the update layout into a full-screen, non-focusable PopupWindow and binds the
	 * progress views that handleProgress and processResponse write to. Those fields stay null
	 * until this method runs.
	 */
	private void showUpdatePopup(){

		View content = View.inflate(getApplicationContext(),R.layout.activity_device_update, null);
		messageText = (TextView) content.findViewById(R.id.txt_update_msg);
		
		// Shows the target version, and in the error text the current device version in
		// parentheses.
		messageText.setText(getString(R.string.update_verion_msg) + firmwareVersion);
		versionText = (TextView) content.findViewById(R.id.txt_update_error);
		versionText.setText(getString(R.string.update_verion_error) + "(" + currentVersion + ")");
		versionLayout = (LinearLayout) content.findViewById(R.id.layout_update_error);

		progressLayout = (LinearLayout) content
				.findViewById(R.id.devicemanager_progress_layout);
		Button retry = (Button) content.findViewById(R.id.btn_retry);
		Button cancelButton = (Button) content.findViewById(R.id.deivce_cancle);

		progressBar = (RoundPrograssBar) content
				.findViewById(R.id.time_duration_progress);
		stateLayout = (RelativeLayout) content
				.findViewById(R.id.layout_upadte_state);
		percentText = (TextView) content
				.findViewById(R.id.text_fire_update_percent);
		tipText = (TextView) content.findViewById(R.id.tx_fire_update_tip);
		actionButton = (Button) content
				.findViewById(R.id.btn_update_cancle);

		popupWindow = new PopupWindow(content,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, false);
		
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new UpdateDeviceTouchListener(this));

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Showing a window on a finishing or destroyed activity fails. The popup is therefore only
		// anchored below the title while the activity is still alive, but the listeners are wired
		// either way.
		if(!this.isFinishing()&& !this.isDestroyed()){
		popupWindow.showAsDropDown(titleView);
		}
		retry.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		
		// When launched with a flag, the version-error row is hidden and the transfer starts at
		// once instead of waiting for Retry.
		if (launchFlag!=null&&!"".equalsIgnoreCase(launchFlag)) {
			versionText.setVisibility(View.GONE);
			versionLayout.setVisibility(View.GONE);
			startTransfer();
		}

	}

	/**
	 * Builds the confirmation dialog on the first call and reuses it afterwards;
	 * UpdateDeviceConfirmListener receives the user's choice.
	 */
	private void showConfirmDialog() {
		if (dialog == null) {
			dialog = new MessageDialog(this,
					getResources().getString(R.string.update_alert_title),
					getResources().getString(R.string.update_alert_message),
					new UpdateDeviceConfirmListener(this));

		}

		dialog.show();

	}


	/**
	 * Reads the path, fileName and version extras only when the Flag extra is non-empty. It
	 * creates the Handler before starting the download in that same case.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_packdeviceupdate);
		app = (MyApplication) getApplication();
	
		initUI();
		
		launchFlag = this.getIntent().getStringExtra("Flag");
		
		if (launchFlag!=null&&!"".equalsIgnoreCase(launchFlag)) {
			downloadUrl = this.getIntent().getStringExtra("path");
			fileName = this.getIntent().getStringExtra("fileName");
			firmwareVersion = this.getIntent().getStringExtra("version");
		}
		
		
		handler = new UpdateDeviceHandler(this);
		
		if (launchFlag!=null&&!"".equalsIgnoreCase(launchFlag)) {
		downloadFirmware();
		}
	}
	/**
	 * While updating, the back key shows a toast and returns false without calling super, so the
	 * default back handling never starts and the screen stays open.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (updating&&keyCode == KeyEvent.KEYCODE_BACK) {
			ToastUtil.showToastResource(app, R.string.update_no, Toast.LENGTH_SHORT);
			return false;
		}
		else
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Stops DFU broadcasts while the activity is paused; this pairs with the registration in
	 * onResume.
	 */
	@Override
	public void onPause() {
		
		super.onPause();
		MobclickAgent.onPause(this);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(dfuReceiver); // 注销广播
	}
	
	/**
	 * Registers for DFU broadcasts each time the activity resumes. If a BleManager instance
	 * exists, it also makes this activity the BLE callback and sends the six-byte query command.
	 * Otherwise the subtitle shows the disconnected text.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(dfuReceiver,createDfuFilter());

		if (BleManager.instance != null) {
			BleManager.instance.setCallback(UpdateDeviceActivity.this);
			byte value[] = new byte[6];
			value[0] = 0x5f;
			value[1] = 0x60;
			value[2] = 0x30;
			value[3] = 0x01;
			value[4] = 0x00;
			value[5] = (byte) 0xF0;
			sendCommand(value);
			
		} else {
			titleText.setText(ResourceUtils.getStringRes(
					getApplicationContext(), R.string.disconnect));

		}
	}

	/**
	 * Only data from a characteristic whose UUID contains the indicate short UUID is taken. The
	 * raw bytes go to the Handler as a message whose what stays 0, so replies are handled one at a
	 * time in arrival order.
	 */
	@Override
	public void onGattEvent(Context context,Intent intent,String action,String data) {
		if ("com.rfstar.sample.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())
				&& intent.getStringExtra("com.rfstar.sample.service.characteristic").contains(BleUuids.indicateUuidShort)) {
			
			byte[] value = intent
					.getByteArrayExtra("com.rfstar.sample.service.EXTRA_DATA");
			FileUtil.bytesToHexString(value);
			Message message = Message.obtain();
			message.obj = value;
			handler.sendMessage(message);

		}

	}

	
	/**
	 * Writes to the BLE write characteristic. When no BleManager instance exists the bytes are
	 * dropped with no error, so commands sent while disconnected are lost.
	 */
	private void sendCommand(byte[]cmd) {
		if (BleManager.instance != null) {

			BleManager.instance.writeData(BleUuids.writeUuidShort,
					BleUuids.readUuidShort, cmd);
		}
	}

	/**
	 * Each id is tested in turn rather than with else-if; a view matches at most one branch.
	 */
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.device_back) {
			if (updating) {
				ToastUtil.showToastResource(app, R.string.update_no, Toast.LENGTH_SHORT);
			} else {
			finish();
			onDestroy();			
			}
		}
		// Disables the row so repeated taps do not send more queries, then sends the query command
		// and asks the server for the latest version. Cancel in the popup enables the row again.
		if (v.getId() == R.id.devicemanager_update_layout) {
			updateLayout.setFocusable(false);
			updateLayout.setClickable(false);
			byte value[] = new byte[6];
			value[0] = 0x5f;
			value[1] = 0x60;
			value[2] = 0x30;
			value[3] = 0x01;
			value[4] = 0x00;
			value[5] = (byte) 0xF0;

			sendCommand(value);
		
			requestLatestVersion();
			
		}

		// Retry hides the version error, marks the update as running and sends the start command.
		if (v.getId() == R.id.btn_retry) {
			versionText.setVisibility(View.GONE);
			versionLayout.setVisibility(View.GONE);
			updating = true;
			idle = false;
			startTransfer();
		}

		if (v.getId() == R.id.deivce_cancle) {
			updateLayout.setFocusable(true);
			updateLayout.setClickable(true);
			popupWindow.dismiss();
			
		}
		// The finish button posts a DeviceMessage with code 47 to EventBus, closes the popup,
		// clears updating and sets result code 100. It then turns the Bluetooth adapter off and
		// runs UpdateDeviceBluetoothRunnable one second later.
		if (v.getId() == R.id.btn_update_cancle) {
			// 关闭蓝牙
			EventBus.getDefault().post(new DeviceMessage("", 47, 47));
			popupWindow.dismiss();
			updating = false;		
			setResult(100);
			BluetoothAdapter.getDefaultAdapter().disable();
			handler.postDelayed(new UpdateDeviceBluetoothRunnable(this), 1000);
		}
	}

	/**
	 * Each piece produced by ProtocolUtil.sendInChunks is written as its own BLE command.
	 */
	@Override
	public void onChunk(byte[] data) {
		sendCommand(data);
	}
	
	/**
	 * Casts each byte to a char with sign extension, so bytes above 0x7f become chars from U+FF80
	 * to U+FFFF. An empty array gives an empty string.
	 */
	public String bytesToString(byte[] bytes) {
		String str = "";
		for (byte b : bytes) {
			str += (char) b;
		}

		return str;
	}

	/**
	 * Sends a five-byte start command whose byte 3 encodes the device model. On matching devices
	 * it then records the BLE address and schedules the stop and timeout runnables.
	 */
	private void startTransfer() {
		
		transferStarted = true;
		progressLayout.setVisibility(View.VISIBLE);

		// Byte 2 starts as 0x31, and byte 4 is overwritten by the checksum below, so its first
		// value of 0xf0 is never sent.
		byte value[] = new byte[5];
		value[0] = 0x5f; 
		value[1] = 0x60;
		value[2] = 0x31;
		value[4] = (byte) 0xf0;
	
			// With a valid version and a prefix containing N or A, byte 2 becomes 0x41 and byte 3
			// the model number. N0 and A0 give 0, N1 to N9 give 1 to 9, and Na to Nd give 0x0a to
			// 0x0d, matched ignoring case.
			if (HashUtils.isValidVersion(firmwareVersion)) {  //检查版本号
				if (app.deviceModelPrefix.contains("N")||app.deviceModelPrefix.contains("A")) {
					value[2] = 0x41;
					if ("N0".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x00;
					} else if ("A0".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x00;
					} else if ("N1".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x01;
					} else if ("N2".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x02;
					} else if ("N3".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x03;
					} else if ("N4".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x04;
					} else if ("N5".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x05;
					} else if ("N6".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x06;
					} else if ("N7".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x07;
					} else if ("N8".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x08;
					} else if ("N9".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x09;
					} else if ("Na".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x0a;
					} else if ("Nb".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x0b;
					} else if ("Nc".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x0c;
					} else if ("Nd".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x0d;
					}
				}
			}
				// This check runs for every prefix except KU, whatever the version check above
				// decided. M1 to M9 set byte 3 to 1 to 9 with case-sensitive matching, and Ma sets
				// 0x0a ignoring case. Any other prefix keeps the earlier byte 3, which is 0 by
				// default.
				if (!"KU".contentEquals(app.deviceModelPrefix)) {
					if ("M1".contentEquals(app.deviceModelPrefix)) {
						value[3] = 0x01;
					} else if ("M2".contentEquals(app.deviceModelPrefix)) {
						value[3] = 0x02;
					} else if ("M3".contentEquals(app.deviceModelPrefix)) {
						value[3] = 0x03;
					} else if ("M4".contentEquals(app.deviceModelPrefix)) {
						value[3] = 0x04;
					} else if ("M5".contentEquals(app.deviceModelPrefix)) {
						value[3] = 0x05;
					} else if ("M6".contentEquals(app.deviceModelPrefix)) {
						value[3] = 0x06;
					} else if ("M7".contentEquals(app.deviceModelPrefix)) {
						value[3] = 0x07;
					} else if ("M8".contentEquals(app.deviceModelPrefix)) {
						value[3] = 0x08;
					} else if ("M9".contentEquals(app.deviceModelPrefix)) {
						value[3] = 0x09;
					} else if ("Ma".equalsIgnoreCase(app.deviceModelPrefix)) {
						value[3] = 0x0a;
					}
				}
				
			// Byte 4 is the checksum of the first four bytes, taken only after bytes 2 and 3 are
			// final.
			value[4] = FileUtil.checksum(new byte[] {value[0],value[1],value[2],value[3],});
			FileUtil.bytesToHexString(value);
			
			sendCommand(value);
			
			// This runs only when the indicate UUID is 0003 or the prefix is exactly lowercase ku.
			// The address is saved for the DFU Intents, UpdateDeviceStopRunnable runs after 1 s
			// and timeoutRunnable after 5 s.
			if (BleManager.instance != null && (BleUuids.indicateUuidShort.contentEquals("0003")||app.deviceModelPrefix.contentEquals("ku"))) {
			
				deviceAddress = BleManager.instance.address;
				
				handler.postDelayed(new UpdateDeviceStopRunnable(this), 1000);
				// 五秒倒计时
	
			handler.postDelayed(timeoutRunnable, 5000);
			}
	}
	
	/**
	 * The static methods from here on take the activity as a parameter and read, set or call its
	 * private members on behalf of outside code.
	 */
	public static Handler getHandler(UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.handler;
	}

	public static void handleProgress(UpdateDeviceActivity updateDeviceActivity, int progress,
			int step, int total) {
		updateDeviceActivity.handleProgress(progress, step,total);
		
	}

	public static void setFirmwareVersion(UpdateDeviceActivity updateDeviceActivity,
			String version) {
		updateDeviceActivity.firmwareVersion = version;
		
	}

	public static void setDfuStarted(UpdateDeviceActivity updateDeviceActivity,
			boolean started) {
		updateDeviceActivity.dfuStarted = started;
		
	}

	public static void setFirmwareData(UpdateDeviceActivity updateDeviceActivity,
			byte[] content) {
		updateDeviceActivity.firmwareData = content;
		
	}

	/**
	 * Entry point that feeds a device reply and the firmware image into processResponse.
	 */
	public static void forwardResponse(UpdateDeviceActivity updateDeviceActivity, byte replyKey[],
			byte[] firm, String file) {
		updateDeviceActivity.processResponse(replyKey,firm,file);
		
	}

	public static boolean isDfuStarted(UpdateDeviceActivity updateDeviceActivity){
		return updateDeviceActivity.dfuStarted;
		
	}

	public static void startDfuFor(UpdateDeviceActivity updateDeviceActivity) {
		updateDeviceActivity.startDfuService();
		
	}

	/**
	 * Returns the receiver that onResume registers and onPause removes.
	 */
	public static BroadcastReceiver getDfuReceiver(UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.dfuReceiver;
	}
	
	/**
	 * BroadcastReceiver for DFU state
	 */
	private final BroadcastReceiver dfuReceiver = new UpdateDeviceDfuReceiver(this);
	
	public static boolean isIdle(UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.idle;
		
	}

	/**
	 * Works like startDfuService, but sets the update to running and chooses the file type from
	 * the firmware version.
	 */
	public void startDfuUpdate() {
		updating = true;
		idle = false;
		final Intent service = new Intent(this,DfuService.class);
		
		// An empty version falls back to the saved deviceversion preference before it is parsed.
		if(firmwareVersion.contentEquals("")){
			firmwareVersion = PrefsUtil.getString(app, "deviceversion");
		}
				
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS",deviceAddress);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME","KL_DFU");	
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH",firmwarePath);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI", fileUri);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH", initFilePath);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_URI", initFileUri);
		
		// A version that parses to 120 or less sends zip with file type 0. For example, 121 with a
		// .zip path sends type 4 plus part 2 of 2, and 121 with any other path sends octet-stream
		// with type 4.
		if (HashUtils.parseVersion(firmwareVersion) <= 120) {
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", "application/zip");
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 0);
		} else {
			if (firmwarePath.endsWith(".zip")) {
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", "application/zip");
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 4);
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 2);
			service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 2);
			} else {
				service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", "application/octet-stream");
				service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 4);
			}

		}
			
		startService(service);
	}
	
	public static String getVersion(
			UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.firmwareVersion;
	}

	public static PopupWindow getPopupWindow(
			UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.popupWindow;
	}

	public static TextView getTitleText(UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.titleText;
	}

	/**
	 * Becomes true once startTransfer runs, and nothing in this class resets it.
	 */
	public static boolean isTransferStarted(
			UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.transferStarted;
	}

	public static byte[] getFirmwareData(UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.firmwareData;
	}

	public static LinearLayout getUpdateLayout(
			UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.updateLayout;
	}

	public static MyApplication getApp(UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.app;
	}

	public static void downloadFirmwareFor(
			UpdateDeviceActivity updateDeviceActivity) {
		updateDeviceActivity.downloadFirmware();
	}

	public static void showUpdatePopupFor(
			UpdateDeviceActivity updateDeviceActivity) {
		updateDeviceActivity.showUpdatePopup();
	}

	public static void showConfirmDialogFor(
			UpdateDeviceActivity updateDeviceActivity) {
		updateDeviceActivity.showConfirmDialog();
	}

	public static TextView getPercentText(
			UpdateDeviceActivity updateDeviceActivity) {
		return updateDeviceActivity.percentText;
	}

	/**
	 * Lets outside code repeat the server version request.
	 */
	public static void checkFirmwareVersion(UpdateDeviceActivity updateDeviceActivity) {
		updateDeviceActivity.requestLatestVersion();
	}

	
}
