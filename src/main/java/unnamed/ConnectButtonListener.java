/*
 * Connect button handler for the scanner popup: with a row picked, it stops the scan, sets the
 * UUID profile for the picked code, closes the popup and connects to the picked device.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;

class ConnectButtonListener implements View.OnClickListener {
        private final View container;
        private final View mask;
        private final Context ctx;
        private final FragmentCallback callback;
        final BleDeviceScanner scanner;
        ConnectButtonListener (BleDeviceScanner scanner, View mask, View container, Context ctx, FragmentCallback callback ){
            this.scanner = scanner;
            this.mask = mask;
            this.container = container;
            this.ctx = ctx;
            this.callback = callback;
        }
        @Override
        public void onClick(View v) {
            // With nothing picked the tap is ignored and the popup stays open.
            if (scanner.selectedIndex != -1) {
                scanner.stopScan();
                final BluetoothDevice device = scanner.devices.get(scanner.selectedIndex);
                final String selectedDeviceName = scanner.deviceNames.get(scanner.selectedIndex);
                // Device and name are read before animateOut, whose later dismissal clears both
                // lists, and the profile is applied before BleManager.connect, so the shared UUIDs
                // are already set when the connect call starts.
                scanner.applyDeviceProfile(selectedDeviceName);
                scanner.animateOut(mask, container, ctx);
                BleManager.connect(device, ctx, callback);

            }
        }
    }
