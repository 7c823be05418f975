package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.service.RFStarBLEService;

/**
 * The connected sensor. connect() binds RFStarBLEService and links to the device; every event the
 * service broadcasts goes to the current FragmentCallback (the screen on top), and every frame from
 * the indicate characteristic also goes to the history sync (DetailSyncHandler).
 */
public class BleManager extends BroadcastReceiver implements ServiceConnection,
		RFStarBLEService.OnReconnectListener {

	/** The connected device (or the one whose dropped link is being retried), or null when none is connected. */
	public static BleManager instance;
	/** The device last chosen in the scan popup. */
	public static BluetoothDevice device;

	public String name;
	public String address;
	private final Context context;
	private FragmentCallback callback;
	private RFStarBLEService service;
	private boolean closed = false;
	/** True while the screens hear of a link that dropped by itself: their disconnect() leaves it to the retries. */
	private boolean dropping = false;
	private final DetailSyncHandler syncHandler = new DetailSyncHandler(Looper.getMainLooper());

	private BleManager(BluetoothDevice device, Context context, FragmentCallback callback) {
		this.name = device.getName() == null ? "" : device.getName();
		this.address = device.getAddress();
		this.context = context.getApplicationContext();
		this.callback = callback;
		IntentFilter filter = new IntentFilter();
		filter.addAction(RFStarBLEService.ACTION_GATT_CONNECTED);
		filter.addAction(RFStarBLEService.ACTION_GATT_DISCONNECTED);
		filter.addAction(RFStarBLEService.ACTION_GATT_SERVICES_DISCOVERED);
		filter.addAction(RFStarBLEService.ACTION_DATA_AVAILABLE);
		filter.addAction(RFStarBLEService.ACTION_RSSI);
		LocalBroadcastManager.getInstance(this.context).registerReceiver(this, filter);
		this.context.bindService(new Intent(this.context, RFStarBLEService.class), this,
				Context.BIND_AUTO_CREATE);
	}

	public static BluetoothAdapter getAdapter(Context context) {
		BluetoothManager manager = (BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE);
		return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
	}

	/** Drops any earlier link and connects to the device; events go to callback. */
	public static void connect(BluetoothDevice device, Context context, FragmentCallback callback) {
		if (instance != null) {
			instance.disconnect();
		}
		BleManager.device = device;
		instance = new BleManager(device, context, callback);
	}

	/** Keeps MyApplication.deviceConnected in step with the link after each GATT event. */
	public static void refresh() {
		MyApplication.deviceConnected = instance != null && !instance.closed
				&& MyApplication.getInstance().initialized;
	}

	public void setCallback(FragmentCallback callback) {
		this.callback = callback;
	}

	public void writeData(String serviceUuid, String characteristicUuid, byte[] data) {
		if (service != null && !closed) {
			service.writeCharacteristic(serviceUuid, characteristicUuid, data);
		}
	}

	public void setNotify(String serviceUuid, String characteristicUuid, boolean enable) {
		if (service != null && !closed) {
			service.setCharacteristicNotification(serviceUuid, characteristicUuid, enable);
		}
	}

	/** Ends the link: no more events reach the screens, and the service is let go. */
	public void disconnect() {
		if (closed || dropping) {
			return;
		}
		closed = true;
		syncHandler.removeCallbacksAndMessages(null);
		LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
		if (service != null) {
			service.close();
		}
		context.unbindService(this);
		refresh();
	}

	public void close() {
		disconnect();
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder binder) {
		if (closed || !(binder instanceof ServiceBinder)) {
			return;
		}
		service = ((ServiceBinder) binder).getService();
		MyApplication.getInstance().bluetoothService = service;
		service.setReconnectListener(this);
		service.connect(address, context);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		service = null;
	}

	@Override
	public void onRetryExhausted() {
		disconnect();
		if (instance == this) {
			instance = null;
		}
		MyApplication.getInstance().initialized = false;
		refresh();
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (closed) {
			return;
		}
		String action = intent.getAction();
		byte[] data = intent.getByteArrayExtra(RFStarBLEService.EXTRA_DATA);
		String uuid = intent.getStringExtra(RFStarBLEService.EXTRA_CHARACTERISTIC);
		if (data != null && uuid != null && uuid.contains(BleUuids.indicateUuidShort)) {
			syncHandler.obtainMessage(0, data).sendToTarget();
		}
		dropping = RFStarBLEService.ACTION_GATT_DISCONNECTED.equals(action) && service != null
				&& RFStarBLEService.isReconnecting(service);
		if (callback != null) {
			callback.onGattEvent(ctx, intent, action, data == null ? "" : FileUtil.bytesToHexString(data));
		}
		if (dropping) {
			// The link stays this device's, so the retry that connects shows it again.
			dropping = false;
			instance = this;
		}
	}
}
