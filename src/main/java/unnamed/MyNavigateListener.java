package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.AnzhuangActivity;

/**
 * A tab title of the install guide: shows its page.
 */
public class MyNavigateListener implements View.OnClickListener {
	final AnzhuangActivity activity;
	final int index;

	public MyNavigateListener(AnzhuangActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		AnzhuangActivity.getViewPager(activity).setCurrentItem(index);
	}
}
