/*
 * Only onPageSelected acts: it writes the 1-based page number over the size of the activity's
 * urlList into the indicator.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.sotx.activity.CheckPhotoActivity;

/**
 * Keeps the viewer's "n/N" indicator on the page shown.
 */
public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final CheckPhotoActivity activity;

	public PhotoPageChangeListener(CheckPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Example: position 0 with 5 URLs shows "1/5"; the count is read on each call.
		CheckPhotoActivity.getPageIndicator(activity).setText((position + 1) + "/" + activity.urlList.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
