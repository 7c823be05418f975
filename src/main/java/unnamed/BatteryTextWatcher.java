package unnamed;

import android.text.Editable;

/**
 * Keeps the name typed in the device popup's first row; it is sent to the sensor when the popup
 * closes (FragmentPopupDismissListener).
 */
public class BatteryTextWatcher extends TextWatcherBase {
	final BatteryAdapter adapter;

	public BatteryTextWatcher(BatteryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void afterTextChanged(Editable s) {
		adapter.setText(s.toString());
	}
}
