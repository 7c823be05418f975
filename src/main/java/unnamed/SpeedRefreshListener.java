/*
 * Pull-to-refresh for the first page, which asks the shared ranking manager for the badminton
 * ranking again with no check first.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SpeedFragment speedFragment;

    public SpeedRefreshListener(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void onRefresh() {
        SpeedFragment.getRankingManager().getBadmintonRank();
    }
}
