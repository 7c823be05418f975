/*
 * Runnable that scrolls the pager horizontally to a stored x. If x is 0, it scrolls to the negated
 * page offset instead.
 */
package unnamed;

import com.zalriro.sotx.view.CenterViewPager;

public class PagerScrollAction implements Runnable {
    final CenterViewPager pager;
    private final int position;

    public PagerScrollAction(CenterViewPager pager,int position){
        this.pager=pager;
        this.position=position;
    }

    @Override
    public void run() {
        if (position == 0) {
            // The offset is truncated to int before negation, so an offset of 120.7 gives
            // scrollTo(-120, 0).
            pager.scrollTo(position - (int) CenterViewPager.pageOffsetOf(pager), 0);
        } else {
            pager.scrollTo(position, 0);
        }
    }
}
