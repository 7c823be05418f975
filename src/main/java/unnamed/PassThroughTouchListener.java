package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class PassThroughTouchListener implements View.OnTouchListener {
	final DataFragmentTwo data;

	public PassThroughTouchListener(DataFragmentTwo data) {
		this.data = data;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		return false;
	}
}
