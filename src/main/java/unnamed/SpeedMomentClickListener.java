/*
 * On a click, calls MomentFragment's static shareScreenshot; neither the held SpeedFragment nor
 * the clicked view is used.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.MomentFragment;
import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedMomentClickListener implements View.OnClickListener {
    final SpeedFragment speedFragment;

    public SpeedMomentClickListener(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MomentFragment.shareScreenshot();
    }
}
