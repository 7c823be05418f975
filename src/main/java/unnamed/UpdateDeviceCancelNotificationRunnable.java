/*
 * Cancels the notification with id 283 through the system notification service. The id must match
 * the one used when the notification was posted.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.zalriro.sotx.activity.UpdateDeviceActivity;

public class UpdateDeviceCancelNotificationRunnable implements Runnable {
    final UpdateDeviceActivity activity;

    public UpdateDeviceCancelNotificationRunnable(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(283);
    }
}
