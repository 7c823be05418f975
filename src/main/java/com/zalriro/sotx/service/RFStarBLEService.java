/*
 * connect opens a GATT link with a GattEventCallback bound to this service. That callback reports
 * back through the static broadcastAction and markDataReceived methods, which update the reconnect
 * state and send local broadcasts. The closing flag tells a drop asked for by disconnect apart
 * from one the link suffers. Only the latter sets reconnecting and posts message 158 to
 * ReconnectHandler a second later, and the next connected event puts the retry count back to 1.
 * Writes and notification changes look up characteristics by short UUID and return false while
 * there is no link or the service or characteristic is not found.
 */
package com.zalriro.sotx.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.UUID;

import unnamed.BleManager;
import unnamed.GattEventCallback;
import unnamed.ReconnectHandler;
import unnamed.ServiceBinder;

/**
 * 蓝牙服务: holds the GATT link to the sensor, writes to it, and broadcasts (locally) every link event
 * and received value under the actions below. A link that drops without disconnect() is retried
 * through ReconnectHandler.
 */
public class RFStarBLEService extends Service {

	/**
	 * These actions go out through LocalBroadcastManager, so only receivers registered with it in
	 * this process see them.
	 */
	public static final String PREFIX = "com.rfstar.sample.service.";
	public static final String ACTION_GATT_CONNECTED = PREFIX + "ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = PREFIX + "ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = PREFIX + "ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DATA_AVAILABLE = PREFIX + "ACTION_DATA_AVAILABLE";
	public static final String ACTION_RSSI = PREFIX + "RSSI";
	public static final String EXTRA_DATA = PREFIX + "EXTRA_DATA";
	public static final String EXTRA_CHARACTERISTIC = PREFIX + "characteristic";

	/** Told when the reconnect tries are used up. */
	public interface OnReconnectListener {
		void onRetryExhausted();
	}

	private BluetoothGatt gatt;
	private String deviceAddress;
	private boolean reconnecting = false;
	private boolean closing = false;
	/**
	 * Starts at 1 and goes back to 1 on each connected event; other classes read and change it
	 * through the static accessors.
	 */
	private int retryCount = 1;
	private long lastDataTime;
	private OnReconnectListener reconnectListener;
	/**
	 * Held weakly so the service does not keep a caller's context alive. It starts empty, so get()
	 * returns null until connect runs.
	 */
	private Reference<Context> contextRef = new WeakReference<Context>(null);
	private final ReconnectHandler reconnectHandler = new ReconnectHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder(this);
	}

	/**
	 * Expands a four-hex-digit short UUID onto the Bluetooth base UUID: "2902" becomes
	 * 00002902-0000-1000-8000-00805f9b34fb.
	 */
	public static UUID toUuid(String shortUuid) {
		return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
	}

	public void setReconnectListener(OnReconnectListener listener) {
		reconnectListener = listener;
	}

	public boolean connect(String address, Context context) {
		BluetoothAdapter adapter = BleManager.getAdapter(this);
		if (adapter == null || address == null) {
			return false;
		}
		// closing is cleared for each new link, so a later unplanned drop again leads to a
		// reconnect.
		contextRef = new WeakReference<Context>(context);
		deviceAddress = address;
		closing = false;
		if (gatt != null) {
			// The old handle is closed before a new one replaces it, releasing its GATT client.
			gatt.close();
		}
		BluetoothDevice device = adapter.getRemoteDevice(address);
		// autoConnect false makes a direct connection attempt rather than waiting in the
		// background for the device to appear.
		gatt = device.connectGatt(context, false, new GattEventCallback(this));
		return gatt != null;
	}

	/**
	 * Same as connect, with the current try number logged; connect's result is dropped.
	 */
	public void reconnect(String address, Context context) {
		Log.d("bleservice", "reconnect " + address + " try " + retryCount);
		connect(address, context);
	}

	/** Drops the link on purpose: no reconnect follows. */
	public void disconnect() {
		closing = true;
		reconnecting = false;
		// Removes a pending reconnect so it cannot fire after a deliberate disconnect.
		reconnectHandler.removeMessages(158);
		if (gatt != null) {
			gatt.disconnect();
		}
	}

	public void close() {
		// disconnect runs first so the drop that follows is treated as planned. Afterwards gatt is
		// null, so find returns null and writes fail with false.
		disconnect();
		if (gatt != null) {
			gatt.close();
			gatt = null;
		}
	}

	private BluetoothGattCharacteristic find(String service, String characteristic) {
		BluetoothGattService s = gatt == null ? null : gatt.getService(toUuid(service));
		return s == null ? null : s.getCharacteristic(toUuid(characteristic));
	}

	public boolean writeCharacteristic(String service, String characteristic, byte[] value) {
		BluetoothGattCharacteristic c = find(service, characteristic);
		if (c == null) {
			Log.w("bleservice", "no characteristic " + service + "/" + characteristic);
			return false;
		}
		c.setValue(value);
		// true only means the stack accepted the request; the outcome arrives later in the GATT
		// callback.
		return gatt.writeCharacteristic(c);
	}

	public boolean setCharacteristicNotification(String service, String characteristic, boolean enable) {
		BluetoothGattCharacteristic c = find(service, characteristic);
		if (c == null) {
			return false;
		}
		// The local flag alone does not make the remote side send; the client configuration
		// descriptor 0x2902 must be written too. That write's result is not checked, and the
		// returned value reports only the local setting.
		boolean set = gatt.setCharacteristicNotification(c, enable);
		BluetoothGattDescriptor cccd = c.getDescriptor(toUuid("2902"));
		if (cccd != null) {
			cccd.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(cccd);
		}
		return set;
	}

	private void broadcast(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	public static void markDataReceived(RFStarBLEService s) {
		s.lastDataTime = System.currentTimeMillis();
	}

	public static void broadcastAction(RFStarBLEService s, String action) {
		// A successful connect ends any reconnect cycle and resets the counter for the next drop.
		if (ACTION_GATT_CONNECTED.equals(action)) {
			s.reconnecting = false;
			s.retryCount = 1;
		} else if (ACTION_GATT_DISCONNECTED.equals(action) && !s.closing) {
			// The link dropped by itself: ReconnectHandler tries again in a second.
			s.reconnecting = true;
			s.reconnectHandler.sendEmptyMessageDelayed(158, 1000);
		}
		// State is updated before the broadcast, so receivers asking isReconnecting already see
		// the new value.
		s.broadcast(new Intent(action));
	}

	public static void broadcastAction(RFStarBLEService s, String action,
			BluetoothGattCharacteristic characteristic) {
		Intent intent = new Intent(action);
		// Receivers get the raw value bytes and tell characteristics apart by the UUID string.
		intent.putExtra(EXTRA_DATA, characteristic.getValue());
		intent.putExtra(EXTRA_CHARACTERISTIC, characteristic.getUuid().toString());
		s.broadcast(intent);
	}

	public static boolean isReconnecting(RFStarBLEService s) {
		return s.reconnecting;
	}

	public static int getRetryCount(RFStarBLEService s) {
		return s.retryCount;
	}

	public static void setRetryCount(RFStarBLEService s, int count) {
		s.retryCount = count;
	}

	public static OnReconnectListener getReconnectListener(RFStarBLEService s) {
		return s.reconnectListener;
	}

	public static Reference<Context> getContextRef(RFStarBLEService s) {
		return s.contextRef;
	}

	public static String getDeviceAddress(RFStarBLEService s) {
		return s.deviceAddress;
	}

	@Override
	public void onDestroy() {
		close();
		super.onDestroy();
	}
}
