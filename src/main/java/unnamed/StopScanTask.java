/*
 * Runnable posted when a scan starts; when it runs, it stops the scanner's LE scan.
 */
package unnamed;

	class StopScanTask implements Runnable {
        final BleDeviceScanner owner;
        StopScanTask(BleDeviceScanner owner){
            this.owner = owner;
        }
		@Override
		public void run() {
			owner.stopScan();
		}
	}
