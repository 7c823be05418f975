package com.zalriro.sotx.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the activity so pages can be inflated with its application context.
 */
public class AnzhuangActivity$MyPagerAdapter extends PagerAdapter {
	final AnzhuangActivity activity;

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		// Any position outside 0–2 returns null. getCount keeps positions within that range.
		if (position == 0) {
			// 设置第一个view
			view = View
					.inflate(activity.getApplicationContext(), 2130903065, null);
			// 由于当前构造器中并不存在container的参数，需手动将当前的view添加在容器中
			container.addView((View) view);
		} else if (position == 1) {
			// 设置第二个view
			view = View
					.inflate(activity.getApplicationContext(), 2130903067, null);
			// 由于当前构造器中并不存在container的参数，需手动将当前的view添加在容器中
			container.addView((View) view);
		} else if (position == 2) {
			// 设置第三个view
			view = View
					.inflate(activity.getApplicationContext(), 2130903066, null);
			// 由于当前构造器中并不存在container的参数，需手动将当前的view添加在容器中
			container.addView((View) view);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		// Removes the exact view that instantiateItem added, which keeps the identity check in
		// isViewFromObject valid.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its view.
		return (view == object);
	}

	public AnzhuangActivity$MyPagerAdapter(AnzhuangActivity anzhuangActivity) {
		super();
		activity = anzhuangActivity;
	}
}
