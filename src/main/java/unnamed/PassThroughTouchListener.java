/*
 * Returns false from onTouch for every event, so touch events pass on to the view's own handling
 * instead of being consumed here.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class PassThroughTouchListener implements View.OnTouchListener {
	final DataFragmentTwo dataFragmentTwo;

	public PassThroughTouchListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		return false;
	}
}
