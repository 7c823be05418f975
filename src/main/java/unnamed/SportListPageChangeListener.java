/*
 * Keeps a SportListFragment's radio group in step with its view pager: selecting page 0 checks the
 * my-city button and page 1 checks the total button.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.SportListFragment;

public class SportListPageChangeListener implements ViewPager.OnPageChangeListener {

    final SportListFragment fragment;

    public SportListPageChangeListener(SportListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Any other position leaves the checked button unchanged; the scroll callbacks above do
        // nothing.
        switch (position) {

            case 0:
                SportListFragment.getTypeGroup(fragment).check(R.id.button_my_city);
                break;
            case 1:
                SportListFragment.getTypeGroup(fragment).check(R.id.button_total);
                break;
        }

    }
}
