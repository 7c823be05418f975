/*
 * Runnable that sets the pager's scroll state to 0 and then calls refreshPages on it.
 */
package unnamed;

import com.zalriro.sotx.view.CenterViewPager;

public class PagerRecenterTask implements Runnable {
    final CenterViewPager pager;
    public PagerRecenterTask(CenterViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        CenterViewPager.setScrollStateOf(pager, 0);
        pager.refreshPages();
    }
}
