package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class NoOpTouchListener implements View.OnTouchListener {

	final DataFragmentTwo data;
	
	public NoOpTouchListener(DataFragmentTwo data) {
		this.data = data;
	}
	
	/**
	 * Returning false leaves the touch unconsumed, so normal view handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

}
