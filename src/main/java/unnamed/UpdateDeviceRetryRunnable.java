/*
 * Schedules the activity's timeout runnable 5000 ms ahead and then starts the DFU update, so the
 * timeout is armed before the update begins.
 */
package unnamed;

import com.zalriro.sotx.activity.UpdateDeviceActivity;

public class UpdateDeviceRetryRunnable implements Runnable {
    final UpdateDeviceActivity activity;

    public UpdateDeviceRetryRunnable(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateDeviceActivity.getHandler(this.activity).postDelayed(this.activity.timeoutRunnable, 5000);
        this.activity.startDfuUpdate();
    }
}
