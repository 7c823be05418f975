/*
 * Touch listener that returns false for every event, so touches are left unconsumed and the view's
 * own handling still receives them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class NoOpTouchListener implements View.OnTouchListener {

	final DataFragmentTwo dataFragmentTwo;
	
	public NoOpTouchListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

}
