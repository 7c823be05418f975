/*
 * On a click, asks the shared ranking manager for the city list, whatever the current city; the
 * fragment reference is never read.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedPlayClickListener implements View.OnClickListener {
    final SpeedFragment speedFragment;

    public SpeedPlayClickListener(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SpeedFragment.getRankingManager().getCityList();
    }
}
