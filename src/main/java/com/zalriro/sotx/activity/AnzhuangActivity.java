/*
 * Three-page guide screen. A LazyViewPager shows three inflated step layouts, and three tab titles
 * above it jump to page 0, 1 or 2 through MyNavigateListener. Page changes go to
 * MyOnPageChangeListener. The public static accessors expose the tab titles, six step images,
 * pager and currentPage to code outside the class. initView pushes the activity onto
 * ActivityStack, and the back button finishes whatever is on top of that stack.
 */
package com.zalriro.sotx.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseActivity;
import com.zalriro.sotx.view.LazyViewPager;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStack;
import unnamed.MyNavigateListener;
import unnamed.MyOnPageChangeListener;

public class AnzhuangActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView tabTitle1;
	private TextView tabTitle2;
	private TextView tabTitle3;
	private LazyViewPager viewPager = null;
	/**
	 * Index of the shown page, 0 to 2. It starts at 0 to match setCurrentItem(0), and in this
	 * class it is changed only through setCurrentPage.
	 */
	private int currentPage = 0;
	private ImageView step1Image;
	private ImageView step2Image;
	private ImageView step3Image;
	private ImageView step4Image;
	private ImageView step5Image;
	private ImageView step6Image;

	public static int getCurrentPage(AnzhuangActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(AnzhuangActivity activity, int currentPage) {
		activity.currentPage = currentPage;
	}

	/*启动安装页Activity*/
	public static void startAnzhuangActivity(SettingActivity activity) {
		Intent intent = new Intent(activity, AnzhuangActivity.class);
		activity.startActivity(intent);
	}

	public static TextView getTabTitle1(AnzhuangActivity activity) {
		return activity.tabTitle1;
	}

	public static TextView getTabTitle2(AnzhuangActivity activity) {
		return activity.tabTitle2;
	}

	public static TextView getTabTitle3(AnzhuangActivity activity) {
		return activity.tabTitle3;
	}

	public static ImageView getStep4Image(AnzhuangActivity activity) {
		return activity.step4Image;
	}

	public static ImageView getStep5Image(AnzhuangActivity activity) {
		return activity.step5Image;
	}

	public static ImageView getStep6Image(AnzhuangActivity activity) {
		return activity.step6Image;
	}

	public static ImageView getStep1Image(AnzhuangActivity activity) {
		return activity.step1Image;
	}

	public static ImageView getStep2Image(AnzhuangActivity activity) {
		return activity.step2Image;
	}

	public static ImageView getStep3Image(AnzhuangActivity activity) {
		return activity.step3Image;
	}

	public static LazyViewPager getViewPager(AnzhuangActivity activity) {
		return activity.viewPager;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the options menu has no entries of its own.
		return true;
	}

	private void bindViews() {
		tabTitle1 = (TextView) findViewById(R.id.link_tab1);
		tabTitle2 = (TextView) findViewById(R.id.link_tab2);
		tabTitle3 = (TextView) findViewById(R.id.link_tab3);
		step1Image = (ImageView) findViewById(R.id.link_image1);
		step2Image = (ImageView) findViewById(R.id.link_image2);
		step3Image = (ImageView) findViewById(R.id.link_image3);
		step4Image = (ImageView) findViewById(R.id.link_image4);
		step5Image = (ImageView) findViewById(R.id.link_image5);
		step6Image = (ImageView) findViewById(R.id.link_image6);
		backButton = (ImageButton) findViewById(R.id.imv_backBtn);
		backButton.setOnClickListener(this);
		/**
		 * 导航按钮监听
		 */
		tabTitle1.setOnClickListener(new MyNavigateListener(this, 0));
		// The indexes 0, 1 and 2 given to the navigate listeners are pager positions and must stay
		// below MyPagerAdapter.getCount(), which is 3.
		tabTitle2.setOnClickListener(new MyNavigateListener(this, 1));
		tabTitle3.setOnClickListener(new MyNavigateListener(this, 2));

	}

	/**
	 * viewPager适配
	 */
	private void initViewPager() {
		// Runs from initView after bindViews. setCurrentItem(0) is called before the page-change
		// listener is attached.
		viewPager = (LazyViewPager) findViewById(R.id.vpager);
		viewPager.setAdapter(new MyPagerAdapter(this));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_backBtn :
			// Finishes the top activity of the shared stack; initView pushed this screen, so it is
			// normally this one.
			ActivityStack.getInstance().finishTopActivity();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// Pushes onto the shared ActivityStack before the layout is set, so the back button's
		// finishTopActivity can reach this screen.
		ActivityStack.getInstance().push(this);
		setContentView(R.layout.activity_anzhuang);
		bindViews();
		initViewPager();
	}

	@Override
	protected void loadData() {
	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Consumes the settings item without any action; every other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * A static nested adapter that keeps an explicit activity reference instead of an implicit
	 * outer one. It inflates its pages with the application context.
	 */
	private static class MyPagerAdapter extends PagerAdapter {
		final AnzhuangActivity activity;

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Positions outside 0 to 2 return null, but getCount limits the pager to exactly those
			// three.
			View view = null;
			if (position == 0) {
				// 设置第一个view
				view = View
						.inflate(activity.getApplicationContext(), R.layout.bz_one, null);
				// 由于当前构造器中并不存在container的参数，需手动将当前的view添加在容器中
				container.addView(view);
			} else if (position == 1) {
				// 设置第二个view
				view = View
						.inflate(activity.getApplicationContext(), R.layout.bz_two, null);
				// 由于当前构造器中并不存在container的参数，需手动将当前的view添加在容器中
				container.addView(view);
			} else if (position == 2) {
				// 设置第三个view
				view = View
						.inflate(activity.getApplicationContext(), R.layout.bz_three, null);
				// 由于当前构造器中并不存在container的参数，需手动将当前的view添加在容器中
				container.addView(view);
			}
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// The object is the view that instantiateItem returned, so it can be cast and removed
			// directly.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity test is enough because instantiateItem returns the page view itself as
			// its key object.
			return (view == object);
		}

		public MyPagerAdapter(AnzhuangActivity anzhuangActivity) {
			super();
			activity = anzhuangActivity;
		}
	}
}
