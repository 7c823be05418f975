package unnamed;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * The confirm dialog of the device popup's "reconnect" row: links to the chosen sensor again.
 */
public class ReconnectListener implements ChoiceListener {
	final DataFragmentTwo dataFragmentTwo;

	public ReconnectListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onConfirm() {
		if (BleManager.device != null) {
			BleManager.connect(BleManager.device, this.dataFragmentTwo.getActivity(), this.dataFragmentTwo);
		}
	}

	@Override
	public void onCancel() {
	}
}
