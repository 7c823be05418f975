/*
 * Reacts to page selection in DataFragmentTwo's pager. It shows or hides the shared ripple view
 * and sends a device command through MyApplication. It then records the page index as connectMode
 * and passes that index to the title bar's setMiddle.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.fragment.DataFragmentTwo;
import com.zalriro.sotx.fragment.FragmentFast;

public class DataFragmentPageListener implements PageChangeListener {
    final DataFragmentTwo dataFragmentTwo;

    public DataFragmentPageListener(DataFragmentTwo dataFragmentTwo) {
        this.dataFragmentTwo = dataFragmentTwo;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onPageSelected(int index) {
        // Only page 2 shows the ripple, and its three-argument command goes out only while
        // FragmentFast.soundEnabled is set. Every other page always sends the four-argument form.
        if (index == 2) {
            DataFragmentTwo.rippleStart.setVisibility(View.VISIBLE);
            if (FragmentFast.soundEnabled) {
                MyApplication.getInstance().sendCommand(6, (byte) 3, (byte) 3);
            }
        } else {
            DataFragmentTwo.rippleStart.setVisibility(View.GONE);
            MyApplication.getInstance().sendCommand(6, (byte) 3, (byte) 3, (byte) 1);
        }
        MyApplication.getInstance().connectMode = index;
        DataFragmentTwo.getTitleBar(this.dataFragmentTwo).setMiddle(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
