/*
 * On pull-to-refresh, resets MyTrendActivity's page to 1 and loads it with the value 39; the
 * scroll listener loads further pages with 53 instead.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.sotx.activity.MyTrendActivity;

public class MyTrendRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final MyTrendActivity activity;

    public MyTrendRefreshListener(MyTrendActivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh()
    {
        MyTrendActivity.setPage(this.activity, 1);
        MyTrendActivity.loadPage(this.activity, 39);
    }
}
