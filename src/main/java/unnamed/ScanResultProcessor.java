/*
 * Handles one LE scan result on the application handler: reads a two-character code from the scan
 * record, adds a matching named device once, and refreshes the popup list.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

	class ScanResultProcessor implements Runnable {
        final ScanCallback owner;
        private final byte[] scanRecord;
        private final BluetoothDevice device;
        private final int rssi;

        ScanResultProcessor(ScanCallback owner, byte[] scanRecord, BluetoothDevice device, int rssi){
            this.owner = owner;
            this.scanRecord = scanRecord;
            this.device = device;
            this.rssi = rssi;
        }
		@Override
		public void run() {
			String deviceName = null;
		    owner.owner.matchesTarget = false;
		    // Looks for a 0xFF type byte whose preceding length byte is 7, and i + 2 < length
		    // keeps both following bytes in range; they are read in reverse, so following bytes
		    // '4' then 'N' give "N4".
		    for (int i = 1; i + 2 < scanRecord.length; ++i) {
		      if (scanRecord[i] == (byte) 0xFF && scanRecord[i - 1] == 7) {
		        deviceName = new String(new byte[] {scanRecord[i + 2], scanRecord[i + 1]});
		        if (BleDeviceScanner.targetCodes.contains(deviceName )) {
		          owner.owner.matchesTarget = true;
		        }
		      }
		    }
		    // contains skips repeat results for a device, and both lists grow together so their
		    // indexes stay aligned.
		    if (!owner.owner.devices.contains(device) && device != null && device.getName() != null&& owner.owner.matchesTarget) {
		      owner.owner.devices.add(device);
		      owner.owner.deviceNames.add(deviceName );
		    }
		    if (owner.owner.deviceListAdapter != null) {
                owner.owner.deviceListAdapter.putRssi(device.getAddress(), rssi);
            }
		    if (owner.owner.deviceListAdapter != null) {
				owner.owner.deviceListAdapter.refreshList();
			}
		}
	}
