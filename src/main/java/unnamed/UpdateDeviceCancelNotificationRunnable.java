package unnamed;

import android.app.NotificationManager;

import com.zalriro.sotx.activity.UpdateDeviceActivity;

public class UpdateDeviceCancelNotificationRunnable implements Runnable {
    final UpdateDeviceActivity activity;

    public UpdateDeviceCancelNotificationRunnable(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((NotificationManager) this.activity.getSystemService("notification")).cancel(283);
    }
}
