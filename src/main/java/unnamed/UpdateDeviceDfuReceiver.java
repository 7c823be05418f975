/*
 * Routes two DFU library broadcast actions to the firmware page and ignores any other action. A
 * progress broadcast passes the percentage, the current part and the part total. An error
 * broadcast shows a toast and sends message 1000 to the page's handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalriro.sotx.activity.UpdateDeviceActivity;

/**
 * DFU broadcasts for the firmware page: progress moves the page's progress views, an error
 * tears the update down (UpdateDeviceHandler message 1000).
 */
public class UpdateDeviceDfuReceiver extends BroadcastReceiver {
	final UpdateDeviceActivity activity;

	public UpdateDeviceDfuReceiver(UpdateDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
			// Missing extras default to 0 percent, part 1 of 1.
			UpdateDeviceActivity.handleProgress(this.activity,
					intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0),
					intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 1),
					intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1));
		} else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
			ToastUtil.showToastResource(this.activity, com.zalriro.sotx.R.string.updatefirmwarefailed, Toast.LENGTH_SHORT);
			// The toast is shown before the handler gets the message.
			UpdateDeviceActivity.getHandler(this.activity).sendEmptyMessage(1000);
		}
	}
}
