package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * The single button of the firmware message dialog: closes it.
 */
public class StopClickListener implements View.OnClickListener {
	final DataFragmentTwo dataFragmentTwo;

	public StopClickListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onClick(View v) {
		DataFragmentTwo.getAlertDialog(this.dataFragmentTwo).dismiss();
	}
}
