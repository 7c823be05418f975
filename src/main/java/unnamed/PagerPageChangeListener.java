/*
 * Forwards only the selected page index to PracticeFragment.setCurrentTab, so the tabs follow the
 * pager; the scroll and scroll-state callbacks are empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.sotx.fragment.PracticeFragment;

/**
 * Keeps PracticeFragment's two text tabs in step with a swipe of its pager.
 */
public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final PracticeFragment fragment;

    public PagerPageChangeListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager also reports this for a programmatic page change, so the tabs stay matched
        // either way.
        PracticeFragment.setCurrentTab(fragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
