/*
 * On a click, captures FragmentEnergy's chart container as a bitmap and saves it to the
 * share-image path. It then captures the container a second time and hands that bitmap to
 * ShareActivity.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.ShareActivity;
import com.zalriro.sotx.fragment.FragmentEnergy;

public class EnergyShareClickListener implements View.OnClickListener {
    final FragmentEnergy fragmentEnergy;

    public EnergyShareClickListener(FragmentEnergy fragmentEnergy) {
        this.fragmentEnergy = fragmentEnergy;
    }

    @Override
    public void onClick(View v) {
        BitmapUtils.saveBitmap(BitmapUtils.captureView(FragmentEnergy.getChartContainer(this.fragmentEnergy)), StoragePaths.shareImagePath);
        ShareActivity.start(this.fragmentEnergy.getActivity(), BitmapUtils.captureView(FragmentEnergy.getChartContainer(this.fragmentEnergy)));
    }
}
