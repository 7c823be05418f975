package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * The button of the dialog shown when the DFU has ended: closes it, the update is over.
 */
public class RetryClickListener implements View.OnClickListener {
	final DataFragmentTwo dataFragmentTwo;

	public RetryClickListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onClick(View v) {
		DataFragmentTwo.getAlertDialog(this.dataFragmentTwo).dismiss();
	}
}
