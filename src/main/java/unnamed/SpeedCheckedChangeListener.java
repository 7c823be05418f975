/*
 * Keeps SpeedFragment's pager in step with its radio tabs. Checking rbSpeed, rbCity or rbVenue
 * moves to page 0, 1 or 2 and un-hides MomentFragment, and any other id changes nothing.
 * SpeedPageChangeListener maps the other way, so both must keep the same tab-to-page order.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.MomentFragment;
import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SpeedFragment speedFragment;

    public SpeedCheckedChangeListener(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbSpeed:
                SpeedFragment.getViewPager(this.speedFragment).setCurrentItem(0);
                MomentFragment.setHidden(false);
                return;
            case R.id.rbCity:
                SpeedFragment.getViewPager(this.speedFragment).setCurrentItem(1);
                MomentFragment.setHidden(false);
                return;
            case R.id.rbVenue:
                SpeedFragment.getViewPager(this.speedFragment).setCurrentItem(2);
                MomentFragment.setHidden(false);
                return;
            default:
                return;
        }
    }
}
