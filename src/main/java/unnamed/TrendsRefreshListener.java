/*
 * On pull to refresh, resets the trends fragment's page to 1 and then requests news, passing 39.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.sotx.fragment.TrendsFragment;

public class TrendsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TrendsFragment fragment;

    public TrendsRefreshListener(TrendsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TrendsFragment.setPage(fragment, 1);
        TrendsFragment.requestNewsFor(fragment, 39);
    }

}
