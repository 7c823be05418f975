/*
 * On a click, requests the city list when isReadyOf is true, and otherwise the court list for the
 * current city id. The same flag picks the branch in SpeedFilterRefreshListener.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedToggleClickListener implements View.OnClickListener {
    final SpeedFragment speedFragment;

    public SpeedToggleClickListener(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (SpeedFragment.isReadyOf(this.speedFragment)) {
            SpeedFragment.getRankingManager().getCityList();
        } else {
            SpeedFragment.getRankingManager().getCityBadmintonCourt(SpeedFragment.getCityId());
        }
    }
}
