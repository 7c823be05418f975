/*
 * Turns GATT callbacks into broadcast actions of the BLE service through its static helpers: reads
 * and notifications mark data received and send the characteristic, connection changes send
 * connected or disconnected actions, and successful service discovery sends a discovered action. A
 * new connection starts service discovery at once, so the discovered broadcast follows the
 * connected one.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.zalriro.sotx.service.RFStarBLEService;

/**
 * GATT层回调
 * 
 * 
 */
public class GattEventCallback extends BluetoothGattCallback {
	final RFStarBLEService service;

	public GattEventCallback(RFStarBLEService service) {
		this.service = service;

	}

	/**
	 * 读特征返回
	 */
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		// Only successful reads reach listeners; failed ones are logged and dropped.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			RFStarBLEService.markDataReceived(service);
			RFStarBLEService.broadcastAction(service,
					"com.rfstar.sample.service.ACTION_DATA_AVAILABLE", characteristic);
		} else {
			Log.d("bleservice", "onCharacteristicRead received: " + status);
		}
	}

	/**
	 * 特征值变化返回
	 */
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		// TODO onCharacteristicChanged返回的数据是否是完整data
		RFStarBLEService.markDataReceived(service);

		// Notifications carry no status, so every change is treated as data.
		RFStarBLEService.broadcastAction(service,
				"com.rfstar.sample.service.ACTION_DATA_AVAILABLE", characteristic);

	}

	/**
	 * 设备状态改变的返回
	 */
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
			int newState) {
		String intentAction = null;

		// status is not checked here; other states such as connecting return below with no
		// broadcast.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			intentAction = "com.rfstar.sample.service.ACTION_GATT_CONNECTED";
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			intentAction = "com.rfstar.sample.service.ACTION_GATT_DISCONNECTED";
		}

		if (intentAction == null || intentAction.equals("")) {
			return;
		}
		RFStarBLEService.broadcastAction(service, intentAction);
	}

	/**
	 * 服务发现返回
	 */
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {

		Log.w("bleservice", "eeeeeeee  onServicesDiscovered received: "
				+ status);
		if (status == BluetoothGatt.GATT_SUCCESS) {
			RFStarBLEService.broadcastAction(service,
					"com.rfstar.sample.service.ACTION_GATT_SERVICES_DISCOVERED");
		} else {
			Log.w("bleservice", "onServicesDiscovered received: " + status);
			// A failed discovery is started again at once, and this repeats on each further
			// failure.
			gatt.discoverServices();
		}
	}

	/**
	 * 获取读信号强度的回调
	 */
	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			// The RSSI value is only logged; the broadcast carries no value and is sent only when
			// gatt.connect() returns true.
			if(gatt.connect()){
				RFStarBLEService.broadcastAction(service, "com.rfstar.sample.service.RSSI");
				Log.d("bleservice", "11111111111111111 onReadRemoteRssi  : "+rssi);
			}
	}

}
