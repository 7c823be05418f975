/*
 * Cancels notification 283 through the application's NotificationManager rather than the stored
 * fragment; the id must match the one the notification was posted with.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * Removes the DFU notification (id 283) once the update is over.
 */
public class CancelNotificationRunnable implements Runnable {
	final DataFragmentTwo dataFragmentTwo;

	public CancelNotificationRunnable(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	/**
	 * Takes no input, so it can be posted to any Handler.
	 */
	@Override
	public void run() {
		((NotificationManager) MyApplication.getInstance().getSystemService(
				Context.NOTIFICATION_SERVICE)).cancel(283);
	}
}
