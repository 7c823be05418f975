package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The screen on top that receives the sensor's link events and frames (see BleManager.setCallback).
 */
public interface FragmentCallback {

	/**
	 * @param action the RFStarBLEService action of the intent
	 * @param data the frame as hex text, or "" for a state change
	 */
	void onGattEvent(Context context, Intent intent, String action, String data);
}
