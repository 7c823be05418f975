package unnamed;

import com.zalriro.sotx.activity.UpdateDeviceActivity;

/**
 * The firmware page's "new firmware, update now?" dialog: right downloads the file, left closes.
 */
public class UpdateDeviceConfirmListener implements MessageListener {
	final UpdateDeviceActivity activity;

	public UpdateDeviceConfirmListener(UpdateDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		UpdateDeviceActivity.getUpdateLayout(this.activity).setFocusable(true);
		UpdateDeviceActivity.getUpdateLayout(this.activity).setClickable(true);
	}

	@Override
	public void onRightClick() {
		UpdateDeviceActivity.downloadFirmwareFor(this.activity);
	}
}
