package unnamed;

import de.greenrobot.event.EventBus;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * The confirm dialog of the device popup's fourth row: drops the link to the sensor (event 49).
 */
public class DeviceDisconnectListener implements ChoiceListener {
	final DataFragmentTwo dataFragmentTwo;

	public DeviceDisconnectListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onConfirm() {
		if (BleManager.instance != null) {
			EventBus.getDefault().post(new DeviceMessage("", 49, 49));
		}
	}

	@Override
	public void onCancel() {
	}
}
