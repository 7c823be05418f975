/*
 * Relays a ValueAnimator's frames to RealTimeView through its static helpers, so an instance only
 * acts once it is added as the animator's update listener.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zalriro.sotx.realtime.RealTimeView;

/**
 * Moves RealTimeView's needle to each animated value.
 */
public class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    final RealTimeView view;

    public AnimatorUpdateHandler(RealTimeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds only for a float animator such as ValueAnimator.ofFloat; an int animator
        // would throw ClassCastException here.
        float value = (Float) animation.getAnimatedValue();
        RealTimeView.setAnimatedValue(view, value);
        RealTimeView.applyAngle(view, value);
    }
}
