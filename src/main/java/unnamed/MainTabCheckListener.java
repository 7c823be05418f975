/*
 * Maps the four bottom tab radio buttons to fragment indexes for MainActivity.showFragment: data
 * 0, training 1, moment 2, personal 3. Any other checked id, such as -1 when the group is cleared,
 * switches no fragment.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.MainActivity;

public class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener
{
    final MainActivity activity;

    public MainTabCheckListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.rb_activity_main_tab_data:
                this.activity.showFragment(0);
                break;
            case R.id.rb_activity_main_tab_training:
                this.activity.showFragment(1);
                break;
            case R.id.rb_activity_main_tab_moment:
                this.activity.showFragment(2);
                break;
            case R.id.rb_activity_main_tab_personal:
                this.activity.showFragment(3);
        }
    }
}
