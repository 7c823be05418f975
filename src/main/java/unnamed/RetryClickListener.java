package unnamed;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * The button of the dialog shown when the DFU has ended: closes it, the update is over (as the
 * message dialog's button does).
 */
public class RetryClickListener extends StopClickListener {

	public RetryClickListener(DataFragmentTwo dataFragmentTwo) {
		super(dataFragmentTwo);
	}
}
