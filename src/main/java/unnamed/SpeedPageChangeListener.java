/*
 * Mirrors swipes back onto the tabs. Selecting page 0, 1 or 2 checks rbSpeed, rbCity or rbVenue
 * and un-hides MomentFragment, and other positions and all scroll events are ignored. This is the
 * reverse of SpeedCheckedChangeListener's mapping, and the order must match SpeedPagerAdapter's
 * pages.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.MomentFragment;
import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedPageChangeListener implements ViewPager.OnPageChangeListener {
    final SpeedFragment speedFragment;

    public SpeedPageChangeListener(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                SpeedFragment.getTabGroup(this.speedFragment).check(R.id.rbSpeed);
                MomentFragment.setHidden(false);
                return;
            case 1:
                SpeedFragment.getTabGroup(this.speedFragment).check(R.id.rbCity);
                MomentFragment.setHidden(false);
                return;
            case 2:
                SpeedFragment.getTabGroup(this.speedFragment).check(R.id.rbVenue);
                MomentFragment.setHidden(false);
                return;
            default:
                return;
        }
    }
}
