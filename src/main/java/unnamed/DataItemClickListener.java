/*
 * Handles taps on the items of DataFragmentTwo's popup list by position. Position 1 disconnects
 * and drops the shared BLE manager, 2 and 3 open retry dialogs, 4 starts a firmware update after a
 * battery check, and any other position is ignored. Every handled branch dismisses the popup
 * window.
 */
package unnamed;

import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.fragment.DataFragmentTwo;

public class DataItemClickListener implements AdapterView.OnItemClickListener {
    final DataFragmentTwo dataFragmentTwo;

    public DataItemClickListener(DataFragmentTwo dataFragmentTwo) {
        this.dataFragmentTwo = dataFragmentTwo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 1:
                BleManager.instance.disconnect();
                // Clearing the static instance after disconnecting makes later null checks, such
                // as the one for position 4, skip sending.
                BleManager.instance = null;
                MyApplication.getInstance().initialized = false;
                this.dataFragmentTwo.connectButton.setVisibility(View.GONE);
                DataFragmentTwo.bluetoothIcon.setVisibility(View.VISIBLE);
                DataFragmentTwo.getPopupWindow(this.dataFragmentTwo).dismiss();
                return;
            case 2:
                DataFragmentTwo.callShowRetryDialog(this.dataFragmentTwo);
                DataFragmentTwo.getPopupWindow(this.dataFragmentTwo).dismiss();
                return;
            case 3:
                DataFragmentTwo.callShowUpdateRetryDialog(this.dataFragmentTwo);
                DataFragmentTwo.getPopupWindow(this.dataFragmentTwo).dismiss();
                return;
            case 4:
                DataFragmentTwo.getPopupWindow(this.dataFragmentTwo).dismiss();
                // A battery level from 0 to 20 inclusive stops here with a toast. A negative
                // level, for example -1, passes this check and the update goes on.
                if (DataFragmentTwo.getBattery(this.dataFragmentTwo) <= 20 && DataFragmentTwo.getBattery(this.dataFragmentTwo) >= 0) {
                    ToastUtil.showToastApp(AppContextUtil.getStringRes(R.string.gujian_text10));
                    return;
                }
                // The DFU receiver is registered before the start bytes are sent. If no BLE
                // manager exists, the receiver stays registered and nothing is sent.
                LocalBroadcastManager.getInstance(this.dataFragmentTwo.getActivity()).registerReceiver(DataFragmentTwo.getDfuReceiver(this.dataFragmentTwo), DataFragmentTwo.getDfuIntentFilter());
                if (BleManager.instance != null) {
                    byte[] startCommand = new byte[]{(byte) 95, (byte) 96, (byte) 48, (byte) 1, (byte) 0, (byte) -16};
                    this.dataFragmentTwo.sendData(startCommand);
                }
                return;
            default:
                return;
        }
    }
}
