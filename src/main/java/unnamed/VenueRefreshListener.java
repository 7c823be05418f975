/*
 * On swipe-to-refresh, keeps the spinner showing and requests the badminton courts for the
 * activity's current city through its API client. Nothing here turns the spinner off.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.sotx.activity.VenueActivity;

public class VenueRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VenueActivity activity;

    public VenueRefreshListener(VenueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        VenueActivity.getRefreshLayout(this.activity).setRefreshing(true);
        VenueActivity.getApiClient(this.activity).getCityBadmintonCourt(VenueActivity.getCityId(this.activity));
    }
}
