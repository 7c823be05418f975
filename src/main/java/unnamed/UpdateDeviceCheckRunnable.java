/*
 * Wraps the update screen's firmware version check in a Runnable so it can be posted or delayed.
 */
package unnamed;

import com.zalriro.sotx.activity.UpdateDeviceActivity;

public class UpdateDeviceCheckRunnable implements Runnable {
    final UpdateDeviceActivity activity;

    public UpdateDeviceCheckRunnable(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateDeviceActivity.checkFirmwareVersion(this.activity);
    }
}
