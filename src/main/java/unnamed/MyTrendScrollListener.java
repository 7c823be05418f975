/*
 * Records the last visible position of MyTrendActivity's list on every scroll. When scrolling
 * stops with the last item in view, it either updates the footer row while a pull-to-refresh is
 * running, or loads the following page with the value 53.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.zalriro.sotx.activity.MyTrendActivity;

public class MyTrendScrollListener extends RecyclerView.OnScrollListener
{
    final MyTrendActivity activity;

    public MyTrendScrollListener(MyTrendActivity activity)
    {
        this.activity = activity;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        // The input panel is hidden on every scroll state change, before the adapter check, so it
        // closes even when no adapter is set.
        this.activity.hideInputPanel();
        if (MyTrendActivity.getAdapter(this.activity) == null) {
            return;
        }
        // This fires when scrolling stops with the last
        // item visible.
        if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (MyTrendActivity.getPosition(this.activity) + 1 == MyTrendActivity.getAdapter(this.activity).getItemCount()))
        {
            // While a pull-to-refresh is running, no further page is requested.
            if (MyTrendActivity.getSwipeRefresh(this.activity).isRefreshing()) {
                MyTrendActivity.getAdapter(this.activity).notifyItemChanged(MyTrendActivity.getAdapter(this.activity).getItemCount());
            } else {
                // The reply handler has already moved page on to the following page.
                MyTrendActivity.loadPage(this.activity, 53);
            }
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        // The stored position is compared in onScrollStateChanged: with 20 items and a last
        // visible index of 19, 19 + 1 equals 20, and the next page loads once scrolling settles.
        MyTrendActivity.setPosition(this.activity, MyTrendActivity.getLayoutManager(this.activity).findLastVisibleItemPosition());
    }
}
