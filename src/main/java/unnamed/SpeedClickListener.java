/*
 * On any click, asks the ranking manager obtained statically from SpeedFragment to load its city
 * list; the stored fragment is not read.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedClickListener implements View.OnClickListener {

    final SpeedFragment fragment;

    public SpeedClickListener(SpeedFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SpeedFragment.getRankingManager().getCityList();
    }
}
