package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.sotx.fragment.SportListFragment;

public class SportListReloadListener implements SwipeRefreshLayout.OnRefreshListener {

    final SportListFragment fragment;

    public SportListReloadListener(SportListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Unlike SportListLoadListener, this pull calls getDefaultRankByType on the same rank request, with
        // no arguments.
        SportListFragment.getRankRequest(fragment).getDefaultRankByType();
    }
}
