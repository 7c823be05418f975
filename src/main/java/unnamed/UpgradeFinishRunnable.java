package unnamed;

import de.greenrobot.event.EventBus;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * Posted a second after the enter-bootloader command: the sensor leaves its BLE link for DFU, so
 * the data tab drops the link (event 49) before DfuService reaches it.
 */
public class UpgradeFinishRunnable implements Runnable {
	final DataFragmentTwo dataFragmentTwo;

	public UpgradeFinishRunnable(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void run() {
		if (BleManager.instance != null) {
			EventBus.getDefault().post(new DeviceMessage("", 49, 49));
		}
	}
}
