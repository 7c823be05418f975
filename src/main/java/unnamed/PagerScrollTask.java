/*
 * Runnable that scrolls the pager to a stored x. An x of 0 becomes the negated page offset,
 * truncated to int, just as in PagerScrollAction.
 */
package unnamed;

import com.zalriro.sotx.view.CenterViewPager;

public class PagerScrollTask implements Runnable {
    private final int position;
    final CenterViewPager pager;
    /**
     * i is the target horizontal scroll position stored for run.
     */
    public PagerScrollTask(CenterViewPager centerViewPager, int i) {
        this.pager = centerViewPager;
        this.position=i;
    }
    @Override
    public void run() {
        if (position == 0) {
            pager.scrollTo(position - (int) CenterViewPager.pageOffsetOf(pager), 0);
        } else {
            pager.scrollTo(position, 0);
        }
    }
}
