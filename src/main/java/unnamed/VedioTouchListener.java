/*
 * Touch listener for FragmentVedio that consumes nothing. Every action falls to the default branch
 * and returns false, so events pass on to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.fragment.FragmentVedio;

public class VedioTouchListener implements View.OnTouchListener {
    final FragmentVedio vedio;

    public VedioTouchListener(FragmentVedio vedio) {
        this.vedio = vedio;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return false;
        }
    }
}
