/*
 * Decelerating interpolator that computes (t-1)^5+1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class EaseOutQuintInterpolator implements Interpolator {
    public EaseOutQuintInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        // t=0.5 gives -0.03125+1 = 0.96875, and the endpoints 0 and 1 stay 0 and 1.
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
