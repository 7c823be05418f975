/*
 * Handles pull-to-refresh on the venue page in three cases. When isReadyOf is true, it reloads the
 * court list for the current city. Otherwise, with no venue id, null or empty, it only stops the
 * spinner, and with a venue id it requests that venue's ranking.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedFilterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SpeedFragment speedFragment;

    public SpeedFilterRefreshListener(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (SpeedFragment.isReadyOf(this.speedFragment)) {
            SpeedFragment.getRankingManager().getCityBadmintonCourt(SpeedFragment.getCityId());
        } else if (SpeedFragment.getVenueId(this.speedFragment) == null || "".equals(SpeedFragment.getVenueId(this.speedFragment))) {
            TrendsViewHolder.getRefreshLayout(SpeedFragment.getVenueHolder(this.speedFragment)).setRefreshing(false);
        } else {
            SpeedFragment.getRankingManager().getBadmintonCourtRank(SpeedFragment.getVenueId(this.speedFragment));
        }
    }
}
