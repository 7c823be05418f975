package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.sotx.activity.AnzhuangActivity;

/**
 * Keeps the install guide's tabs in step with its page: the current tab's title is
 * highlighted, its underline (images 1-3) shown and its step mark (images 4-6) lit.
 */
public class MyOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final AnzhuangActivity activity;

	public MyOnPageChangeListener(AnzhuangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		AnzhuangActivity.setCurrentPage(activity, position);
		TextView[] tabs = { AnzhuangActivity.getTabTitle1(activity), AnzhuangActivity.getTabTitle2(activity),
				AnzhuangActivity.getTabTitle3(activity) };
		ImageView[] lines = { AnzhuangActivity.getStep1Image(activity), AnzhuangActivity.getStep2Image(activity),
				AnzhuangActivity.getStep3Image(activity) };
		ImageView[] marks = { AnzhuangActivity.getStep4Image(activity), AnzhuangActivity.getStep5Image(activity),
				AnzhuangActivity.getStep6Image(activity) };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == position ? 0xFF1B5E20 : 0xFF757575);
			lines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
			marks[i].setAlpha(i == position ? 1f : 0.3f);
		}
	}
}
