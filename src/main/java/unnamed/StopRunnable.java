package unnamed;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * Posted a second after the sensor's services are found: the search is over, so the LE scan stops.
 */
public class StopRunnable implements Runnable {
	final DataFragmentTwo dataFragmentTwo;

	public StopRunnable(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void run() {
		BleDeviceScanner.getInstance().stopScan();
	}
}
