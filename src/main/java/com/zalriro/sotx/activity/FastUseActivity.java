/*
 * Sets up the guide in two steps. initView finds the pager and the four dot views. loadData then
 * puts the captured screen picture behind everything and fills the pager, building one centred
 * white TextView on demand for each entry of STEPS. A page-change listener calls showDot, which
 * keeps the dot row in step with the visible page. The dots and STEPS share page indexes, so a
 * page whose index has no dot lights none. Only the last page gets a click listener, so onClick
 * can only be reached from there.
 */
package com.zalriro.sotx.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseActivity;

/**
 * Quick-use guide: four pages of steps over the picture of the screen it was opened from
 * (MyApplication.racketBitmap), one dot per page; a tap on the last page closes it.
 */
public class FastUseActivity extends BaseActivity implements View.OnClickListener {

	private static final int[] STEPS = { R.string.mine_fast_use_1, R.string.mine_fast_use_2,
			R.string.mine_fast_use_3, R.string.mine_fast_use_4 };

	private ViewPager pager;
	private View[] dots;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_fast_use);
		pager = (ViewPager) findViewById(R.id.vp_fast_use);
		dots = new View[] { findViewById(R.id.dot_01_fast_use), findViewById(R.id.dot_02_fast_use),
				findViewById(R.id.dot_03_fast_use), findViewById(R.id.dot_04_fast_use) };
	}

	@Override
	protected void loadData() {
		// Without a captured picture, the layout's own background stays as it is.
		if (app.racketBitmap != null) {
			findViewById(R.id.rl_fast_use).setBackgroundDrawable(
					new BitmapDrawable(getResources(), app.racketBitmap));
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return STEPS.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is the TextView that instantiateItem returns, so identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(FastUseActivity.this);
				page.setId(R.id.tv_content_fast_use);
				page.setGravity(Gravity.CENTER);
				// setPadding takes raw pixels, while setTextSize(20) below is in scaled pixels.
				page.setPadding(48, 0, 48, 0);
				page.setTextSize(20);
				page.setTextColor(0xFFFFFFFF);
				page.setTypeface(MyApplication.contentFont);
				page.setText(STEPS[position]);
				// With four steps this is index 3, so only the fourth page closes the guide when
				// tapped.
				if (position == STEPS.length - 1) {
					page.setOnClickListener(FastUseActivity.this);
				}
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The pager keeps only pages near the current one, so each page it drops must
				// leave the container here.
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
		// Setting the adapter fires no onPageSelected for the first page, so the first dot is lit
		// here by hand.
		showDot(0);
	}

	private void showDot(int position) {
		for (int i = 0; i < dots.length; i++) {
			// The selected dot is fully opaque and the others are drawn at 35% alpha. setSelected
			// also lets a state-list drawable react.
			dots[i].setSelected(i == position);
			dots[i].setAlpha(i == position ? 1f : 0.35f);
		}
	}

	@Override
	public void onClick(View v) {
		finishWithAnimation();
	}
}
