/*
 * Finishes a card flip in FragmentFast. It hides both faces, advances pageIndex and picks the face
 * to show by its parity. It then updates the fragment's flags, sends a device command and rotates
 * the animation frame from -90 to 0 degrees, so the chosen face turns into view.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.fragment.FragmentFast;

public final class FastFlipRunnable implements Runnable {
    final FragmentFast fragmentFast;

    FastFlipRunnable(FragmentFast fragmentFast) {
        this.fragmentFast = fragmentFast;
    }

    @Override
    public void run() {
        FragmentFast.getShareFrame(this.fragmentFast).setVisibility(View.GONE);
        FragmentFast.getMaxSpeedLayout(this.fragmentFast).setVisibility(View.GONE);
        this.fragmentFast.pageIndex++;
        // Even counts show the share frame and odd counts the max-speed layout. Starting from 0,
        // the first run makes pageIndex 1 and so shows the max-speed layout.
        if (this.fragmentFast.pageIndex % 2 == 0) {
            FragmentFast.setCurrentView(this.fragmentFast, FragmentFast.getShareFrame(this.fragmentFast));
            if (FragmentFast.isDataReceived(this.fragmentFast)) {
                TimeSyncSender.sendTimeSync();
                FragmentFast.setDataReceived(this.fragmentFast, false);
            } else {
                FragmentFast.setTouchEnabled(this.fragmentFast, true);
                MyApplication.getInstance().sendCommand(6, (byte) 3, (byte) 3, (byte) 1);
            }
            FragmentFast.soundEnabled = false;
        } else {
            // Values are reset only when touch was enabled, and touch is disabled in the same
            // step, so the reset happens once per enabled period.
            if (FragmentFast.isTouchEnabled(this.fragmentFast)) {
                FragmentFast.setTouchEnabled(this.fragmentFast, false);
                FragmentFast.resetValues(this.fragmentFast);
            }
            FragmentFast.soundEnabled = true;
            FragmentFast.setCurrentView(this.fragmentFast, FragmentFast.getMaxSpeedLayout(this.fragmentFast));
            MyApplication.getInstance().sendCommand(6, (byte) 3, (byte) 3);
        }
        FragmentFast.getCurrentView(this.fragmentFast).setVisibility(View.VISIBLE);
        FragmentFast.getCurrentView(this.fragmentFast).requestFocus();
        FlipAnimation rotation = new FlipAnimation(-90.0f, 0.0f, this.fragmentFast.startX, this.fragmentFast.startY, this.fragmentFast.initialAngle, false);
        rotation.setDuration(this.fragmentFast.animDuration);
        // Passing twice the pivot coordinates as both the object size and the parent size puts the
        // pivot at the centre. For a pivot of 150,200 the size is 300 by 400.
        rotation.initialize((int) (this.fragmentFast.startX * 2.0f), (int) (this.fragmentFast.startY * 2.0f), (int) (this.fragmentFast.startX * 2.0f), (int) (this.fragmentFast.startY * 2.0f));
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        FragmentFast.getAnimFrame(this.fragmentFast).startAnimation(rotation);
    }
}
