/*
 * Closes the shared BleManager instance and clears the static reference so later code sees it as
 * absent. A second run would dereference null.
 */
package unnamed;

import com.zalriro.sotx.activity.UpdateDeviceActivity;

public class UpdateDeviceStopRunnable implements Runnable {
    final UpdateDeviceActivity activity;

    public UpdateDeviceStopRunnable(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BleManager.instance.close();
        BleManager.instance = null;
    }
}
