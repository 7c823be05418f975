/*
 * On each pull to refresh, reloads rankings through the fragment's rank request, always calling
 * getRankByType with "2" and 0.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.sotx.fragment.SportListFragment;

public class SportListLoadListener implements SwipeRefreshLayout.OnRefreshListener {

    final SportListFragment fragment;

    public SportListLoadListener(SportListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SportListFragment.getRankRequest(fragment).getRankByType("2", 0);
    }
}
