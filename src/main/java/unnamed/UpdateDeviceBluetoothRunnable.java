/*
 * Turns on the default Bluetooth adapter and then finishes the firmware update screen.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.sotx.activity.UpdateDeviceActivity;

public class UpdateDeviceBluetoothRunnable implements Runnable {
    final UpdateDeviceActivity activity;

    public UpdateDeviceBluetoothRunnable(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BluetoothAdapter.getDefaultAdapter().enable();
        this.activity.finish();
    }
}
