/*
 * Must be registered for the DFU progress and error actions; any other action it receives is
 * ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * DFU broadcasts for the data tab's firmware update: progress goes to handleProgress, an error
 * tears the update down (DataFragmentHandler message 1000).
 */
public class DataFragmentDfuReceiver extends BroadcastReceiver {
	final DataFragmentTwo dataFragmentTwo;

	public DataFragmentDfuReceiver(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
			// Missing extras default to 0 percent and part 1 of 1, so an intent without part
			// counts is treated as a single-part update.
			DataFragmentTwo.callHandleProgress(this.dataFragmentTwo,
					intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0),
					intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 1),
					intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1));
		} else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
			ToastUtil.showToastResource(context, com.zalriro.sotx.R.string.updatefirmwarefailed, Toast.LENGTH_SHORT);
			// Teardown is posted to the fragment's handler as message 1000 instead of being done
			// here, so it runs on that handler's thread after the toast is shown.
			DataFragmentTwo.getHandler(this.dataFragmentTwo).sendEmptyMessage(1000);
		}
	}
}
