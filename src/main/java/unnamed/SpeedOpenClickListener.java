/*
 * On a click with no city id, null or empty, asks the ranking manager for the city list. With a
 * city id, it opens the venue screen for that city, passing 0 as the second argument.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedOpenClickListener implements View.OnClickListener {
    final SpeedFragment speedFragment;

    public SpeedOpenClickListener(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (SpeedFragment.getCityId() == null || "".equalsIgnoreCase(SpeedFragment.getCityId())) {
            SpeedFragment.getRankingManager().getCityList();
        } else {
            ActivityNavigator.startVenue(this.speedFragment.getActivity(), 0, SpeedFragment.getCityId());
        }
    }
}
