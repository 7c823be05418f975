/*
 * Maps the checked radio button to a pager page: my-city selects page 0 and total selects page 1,
 * the reverse of SportListPageChangeListener; other ids do nothing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.SportListFragment;

public class SportListTabListener implements RadioGroup.OnCheckedChangeListener {

    final SportListFragment fragment;

    public SportListTabListener(SportListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch(checkedId) {

            case R.id.button_my_city:
                SportListFragment.getViewPager(fragment).setCurrentItem(0);
                break;
            case R.id.button_total:
                SportListFragment.getViewPager(fragment).setCurrentItem(1);
                break;
        }
    }

}
