package unnamed;

import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * When the device popup closes, a name changed in its first row is sent to the sensor (A2 frame).
 */
public class FragmentPopupDismissListener implements PopupWindow.OnDismissListener {
	final DataFragmentTwo dataFragmentTwo;

	public FragmentPopupDismissListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onDismiss() {
		ListAdapter adapter = DataFragmentTwo.getDeviceListView(this.dataFragmentTwo).getAdapter();
		if (BleManager.instance == null || !(adapter instanceof BatteryAdapter)) {
			return;
		}
		String name = ((BatteryAdapter) adapter).getText().trim();
		if (!name.equals(BleManager.instance.name.trim())) {
			DataFragmentTwo.callSendDeviceName(this.dataFragmentTwo, name);
		}
	}
}
