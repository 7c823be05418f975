/*
 * On a click, asks DataFragmentTwo to play its fade animation across the date layout and the
 * date-cancel layout, passing the fragment's hosting activity.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class DateLayoutClickListener implements View.OnClickListener {
    final DataFragmentTwo dataFragmentTwo;

    public DateLayoutClickListener(DataFragmentTwo dataFragmentTwo) {
        this.dataFragmentTwo = dataFragmentTwo;
    }

    @Override
    public void onClick(View v) {
        this.dataFragmentTwo.playFadeAnimation(DataFragmentTwo.getDateLayout(this.dataFragmentTwo), DataFragmentTwo.getDateCancelLayout(this.dataFragmentTwo), this.dataFragmentTwo.getActivity());
    }
}
