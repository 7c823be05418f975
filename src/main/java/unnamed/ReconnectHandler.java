/*
 * Drives reconnect retries for the BLE service, acting only on message code 158 and only while the
 * service reports that it is reconnecting.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Message;

import com.zalriro.sotx.service.RFStarBLEService;

public class  ReconnectHandler extends Handler {
	final RFStarBLEService service;

	public ReconnectHandler(RFStarBLEService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what != 158) {
			return;
		}

		if (!RFStarBLEService.isReconnecting(service)) {
			return;
		}

		// 判断是否重连超出最大次数
		if (RFStarBLEService.getRetryCount(service) >= 5) {
			// With a count of 4, the else branch raises it to 5 and reconnects; the next message
			// finds 5, resets the count to 1 and tells the listener that retries are exhausted,
			// with no reconnect.
			RFStarBLEService.setRetryCount(service, 1);

			if (RFStarBLEService.getReconnectListener(service) != null) {
				RFStarBLEService.getReconnectListener(service).onRetryExhausted();
			}
		} else {
			RFStarBLEService.setRetryCount(service, RFStarBLEService.getRetryCount(service)+1);
			// The count still rises when the referenced context is gone; no reconnect is
			// made then.
			if (RFStarBLEService.getContextRef(service).get() != null) {
				service.reconnect(
						RFStarBLEService.getDeviceAddress(service),
						RFStarBLEService.getContextRef(service).get());
			}
		}
	}
}
