/*
 * Loads the next page of hot videos when the list reaches its end. onScroll sets a flag once the
 * last item is visible, and the page number is raised and the load run only when scrolling comes
 * to rest.
 */
package unnamed;

import android.widget.AbsListView;

import com.zalriro.sotx.fragment.FragmentVedio;

public class VedioScrollListener implements AbsListView.OnScrollListener {
    final FragmentVedio vedio;
    boolean scrolledToEnd = false;

    public VedioScrollListener(FragmentVedio vedio) {
        this.vedio = vedio;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each time the end is reached, exactly one more page is
        // requested, then the flag resets.
        if (this.scrolledToEnd && scrollState == SCROLL_STATE_IDLE) {
            FragmentVedio.setPage(this.vedio, FragmentVedio.getPage(this.vedio) + 1);
            this.vedio.loadHotVideos();
            this.scrolledToEnd = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 20 items and rows 12 to 19 visible, 12 + 8 = 20 sets the flag. An empty list never
        // sets it.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            this.scrolledToEnd = true;
        }
    }
}
