/*
 * When the running animation ends, posts a FastFlipRunnable to FragmentFast's animation frame, so
 * the face swap and the closing rotation run on that view's message queue.
 */
package unnamed;

import android.view.animation.Animation;

import com.zalriro.sotx.fragment.FragmentFast;

public final class FastAnimationListener implements Animation.AnimationListener {
    final FragmentFast fragmentFast;

    public FastAnimationListener(FragmentFast fragmentFast) {
        this.fragmentFast = fragmentFast;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FragmentFast.getAnimFrame(this.fragmentFast).post(new FastFlipRunnable(this.fragmentFast));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
