package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;

class ConnectButtonListener implements View.OnClickListener {
        private final View container;
        private final View mask;
        private final Context ctx;
        private final FragmentCallback callback;
        final BleDeviceScanner owner;
        ConnectButtonListener (BleDeviceScanner outer, View mask, View container, Context ctx, FragmentCallback callback ){
            this.owner = outer;
            this.mask = mask;
            this.container = container;
            this.ctx = ctx;
            this.callback = callback;
        }
        @Override
        public void onClick(View v) {
            // Without a selection, the click does nothing.
            if (owner.selectedIndex != -1) {
                owner.stopScan();
                // Device and code are read before animateOut, because the dismissal that follows
                // clears both lists.
                final BluetoothDevice device = owner.devices.get(owner.selectedIndex);
                final String selectedDeviceName = owner.deviceNames.get(owner.selectedIndex);
                // The UUIDs are set from the chosen code before connect runs.
                owner.applyDeviceProfile(selectedDeviceName);
                owner.animateOut(mask, container, ctx);
                BleManager.connect(device, ctx, callback);

            }
        }
    }
