/*
 * Stores half the animation frame's measured width and height on the application as screenScaleX
 * and screenScaleY. Integer division drops the remainder, so a width of 301 pixels gives 150.
 */
package unnamed;

import com.zalriro.sotx.fragment.FragmentFast;

public class FastLayoutRunnable implements Runnable {
    final FragmentFast fragmentFast;

    public FastLayoutRunnable(FragmentFast fragmentFast) {
        this.fragmentFast = fragmentFast;
    }

    @Override
    public void run() {
        FragmentFast.getApp(this.fragmentFast).screenScaleX = FragmentFast.getAnimFrame(this.fragmentFast).getWidth() / 2;
        FragmentFast.getApp(this.fragmentFast).screenScaleY = FragmentFast.getAnimFrame(this.fragmentFast).getHeight() / 2;
    }
}
