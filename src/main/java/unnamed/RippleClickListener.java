package unnamed;

import com.zalriro.sotx.view.RippleView;

/**
 * Told when a RippleView's ripple, started by a tap, has finished.
 */
public interface RippleClickListener {

    void onRippleComplete(RippleView rippleView);
}
