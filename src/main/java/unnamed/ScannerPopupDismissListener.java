/*
 * Runs on every dismissal of the scanner popup: stops the scan and the adapter refresh, empties
 * the device and name lists so the next session starts empty, and resets the Bluetooth icon in
 * DataFragmentTwo.
 */
package unnamed;

import android.widget.PopupWindow;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.DataFragmentTwo;

class ScannerPopupDismissListener implements PopupWindow.OnDismissListener {

        final BleDeviceScanner owner;

        ScannerPopupDismissListener(BleDeviceScanner owner){
            this.owner = owner;
        }
        @Override
        public void onDismiss() {
            owner.stopScan();
            owner.deviceListAdapter.stopRefresh();
            owner.devices.clear();
            owner.deviceNames.clear();
            DataFragmentTwo.bluetoothIcon
                    .setBackgroundResource(R.drawable.bat);
        }
    }
