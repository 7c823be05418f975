/*
 * Sends both adapter change and invalidation notifications to the pager's dataSetChanged, so the
 * pager treats both the same way.
 */
package unnamed;

import android.database.DataSetObserver;

import com.zalriro.sotx.view.CenterViewPager;

public class PagerDataSetObserver extends DataSetObserver {
    final CenterViewPager pager;
    private PagerDataSetObserver(CenterViewPager pager){
        this.pager=pager;
    }
    /**
     * The second argument is ignored; this constructor only calls the private one.
     */
    public PagerDataSetObserver(CenterViewPager centerViewPager, PagerDataSetObserver pagerDataSetObserver) {
        this(centerViewPager);
    }
    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }
    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
