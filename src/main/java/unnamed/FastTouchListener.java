/*
 * Touch listener for FragmentFast that handles nothing. Returning false leaves every event
 * unconsumed, so the view's own handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.fragment.FragmentFast;

public class FastTouchListener implements View.OnTouchListener {
    final FragmentFast fragmentFast;

    public FastTouchListener(FragmentFast fragmentFast) {
        this.fragmentFast = fragmentFast;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
