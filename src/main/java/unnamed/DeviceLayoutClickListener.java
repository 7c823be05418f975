/*
 * On click, asks the data fragment to play its fade animation over the device layout and the
 * device shadow layout, using the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class DeviceLayoutClickListener implements View.OnClickListener {
	final DataFragmentTwo data;
	public DeviceLayoutClickListener(DataFragmentTwo data) {
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		this.data.playFadeAnimation(this.data.getDeviceLayout(this.data), this.data.getDeviceShadowLayout(this.data), this.data.getActivity());
	}
}
