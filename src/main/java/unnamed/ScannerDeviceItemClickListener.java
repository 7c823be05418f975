/*
 * Toggles the picked row: tapping the picked row again clears the choice to -1, any other row
 * becomes the pick, and the adapter is told so it can mark it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ScannerDeviceItemClickListener implements AdapterView.OnItemClickListener {
        final BleDeviceScanner owner;
        ScannerDeviceItemClickListener (BleDeviceScanner owner){
            this.owner = owner;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (owner.selectedIndex == position) {
                owner.selectedIndex = -1;
            } else {
                owner.selectedIndex = position;
            }
            owner.deviceListAdapter.setSelected(owner.selectedIndex);
        }
    }
