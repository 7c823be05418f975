package unnamed;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * The dialog shown when the DFU progress has stalled: left gives up (message 1000 aborts the DFU),
 * right starts the DFU again.
 */
public class DialogChoiceListener implements MessageListener {
	final DataFragmentTwo dataFragmentTwo;

	public DialogChoiceListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onLeftClick() {
		DataFragmentTwo.getHandler(this.dataFragmentTwo).sendEmptyMessage(1000);
	}

	@Override
	public void onRightClick() {
		DataFragmentTwo.setUpdatePending(this.dataFragmentTwo, false);
		this.dataFragmentTwo.startDfuUpdate();
	}
}
