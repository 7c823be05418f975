package unnamed;

import android.support.v7.widget.RecyclerView;

import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.fragment.TrendsFragment;

public class TrendsScrollListener extends RecyclerView.OnScrollListener {

    final TrendsFragment fragment;

    public TrendsScrollListener(TrendsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        ((MainActivity) fragment.getActivity()).hideSearch();
        // Acts only when scrolling stops and the stored offset plus one equals the adapter's item count
        // value.
        if(TrendsFragment.getNewsAdapter(fragment) != null && scrollState == RecyclerView.SCROLL_STATE_IDLE
                && (TrendsFragment.getScrollOffset(fragment) + 1) == TrendsFragment.getNewsAdapter(fragment).getItemCount()) {
            // No next page is requested while a pull refresh runs; otherwise the page that the
            // last reply moved to is requested.
            if (TrendsFragment.getSwipeLayout(fragment).isRefreshing()) {
                TrendsFragment.getNewsAdapter(fragment).notifyItemChanged(TrendsFragment.getNewsAdapter(fragment).getItemCount());
            } else {
                TrendsFragment.requestNewsFor(fragment, 53);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Keeps the offset current so the idle check above compares fresh values.
        TrendsFragment.setScrollOffset(fragment, TrendsFragment.getLayoutManager(fragment).findLastVisibleItemPosition());
    }

}
