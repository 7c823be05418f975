package unnamed;

import com.lidroid.xutils.util.LogUtils;

/**
 * Periodic tick that lets BluetoothDeviceAdapter.refreshList redraw again.
 */
class ScanRefreshTask implements Runnable {
	final BluetoothDeviceAdapter owner;

	ScanRefreshTask(final BluetoothDeviceAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshDue = true;
		// Posts itself again, so it runs every 2000 ms until stopRefresh removes it.
		owner.handler.postDelayed(this, 2000);
		LogUtils.i("isok");
	}
}
