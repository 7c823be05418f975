/*
 * Handles pull-to-refresh on the city page. With no city id, null or empty, it only stops the
 * spinner; otherwise it requests the badminton ranking for that city.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedCityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SpeedFragment speedFragment;

    public SpeedCityRefreshListener(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (SpeedFragment.getCityId() == null || "".equals(SpeedFragment.getCityId())) {
            TrendsViewHolder.getRefreshLayout(SpeedFragment.getCityHolder(this.speedFragment)).setRefreshing(false);
        } else {
            SpeedFragment.getRankingManager().getBadmintonCityRank(SpeedFragment.getCityId());
        }
    }
}
