/*
 * Shows three speed leaderboards (overall, current city and current venue) as pages of a ViewPager
 * under a radio-button tab header. Requests go out through a static SportApiClient, and results
 * come back as DeviceMessage events on the main thread through EventBus. onEventMainThread picks a
 * branch from the message value, then acts on its code: 1 is success, -1 and 0 mostly mean
 * failure. It parses the JSON text and fills the matching page holder. The city id is static and
 * is reloaded from member-keyed preferences on each onResume. The fragment is registered for
 * events only between onResume and onPause.
 */
package com.zalriro.sotx.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.A9CityListBean;
import com.zalriro.sotx.beans.GetCityBean;
import com.zalriro.sotx.beans.RankingBean;
import com.zalriro.sotx.beans.VenueBean;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityListDialog;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.ActivityNavigator;
import unnamed.AppContextUtil;
import unnamed.HashUtils;
import unnamed.PrefsUtil;
import unnamed.RankingAdapter;
import unnamed.SimpleVenueAdapter;
import unnamed.SpanUtil;
import unnamed.SpeedCheckedChangeListener;
import unnamed.SpeedCityCallback;
import unnamed.SpeedCityRefreshListener;
import unnamed.SpeedClickListener;
import unnamed.SpeedFilterRefreshListener;
import unnamed.SpeedMomentClickListener;
import unnamed.SpeedOpenClickListener;
import unnamed.SpeedPageChangeListener;
import unnamed.SpeedPagerAdapter;
import unnamed.SpeedPlayClickListener;
import unnamed.SpeedRefreshListener;
import unnamed.SpeedToggleClickListener;
import unnamed.SportApiClient;
import unnamed.ToastUtil;
import unnamed.TrendsViewHolder;

/**
 * 速度排行
 */
public class SpeedFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Hosts the three ranking pages; its adapter and page listener are attached in
	 * bindPagerListeners.
	 */
	private ViewPager viewPager;
	private RadioGroup tabGroup;
	private LinearLayout headerContainer,bottomLayout;
	private RelativeLayout topLayout;
	private ImageView cityIcon, ruleIcon;
	private Button refreshButton;
	private VenueBean venueBean;
	/**
	 * One holder per page. Each stays null until its setup method runs, yet the event branches for
	 * values 23, 24, 25 and 27 use them without a null check.
	 */
	private TrendsViewHolder speedHolder, cityHolder, venueHolder;

	/**
	 * Keeps the last parsed response for each page after it has been displayed.
	 */
	private RankingBean speedRanking, cityRanking, venueRanking;
	private RankingAdapter speedAdapter, cityAdapter, venueAdapter;
	/**
	 * Static so that the static reloadRanking and getRankingManager can reach it; a new client
	 * replaces it each time initView runs.
	 */
	private static SportApiClient rankingManager;
	/**
	 * showRanking replaces these lists with the list inside each new response instead of adding to
	 * them.
	 */
	private List<RankingBean.errDesc.Rank> speedRankList = new ArrayList<RankingBean.errDesc.Rank>();
	private List<RankingBean.errDesc.Rank> cityRankList  = new ArrayList<RankingBean.errDesc.Rank>();
	private List<RankingBean.errDesc.Rank> venueRankList = new ArrayList<RankingBean.errDesc.Rank>();

	private String cityName, venueId;
	/**
	 * Static so it can be read and written through setCityId, getCityId and reloadRanking. It is
	 * overwritten from preferences on every onResume and by onCityLoaded.
	 */
	private static String cityId;
	/**
	 * True while the venue page shows the venue list (value 31 success) and false once a venue
	 * ranking is shown (value 25 success); outside code reads it through isReadyOf.
	 */
	private boolean isReady = true;

	private CityListDialog cityListDialog;
	// 点击事件
	private View.OnClickListener cityClickListener = new SpeedPlayClickListener(this);
	private View.OnClickListener venueClickListener = new SpeedToggleClickListener(this);
	private View.OnClickListener refreshClickListener = new SpeedOpenClickListener(this);
	private RadioGroup.OnCheckedChangeListener tabCheckListener = new SpeedCheckedChangeListener(this);

	/**
	 * Builds a new dialog on every call and replaces the field; the city the user picks comes back
	 * through SpeedCityCallback.
	 */
	private void showCityList(A9CityListBean bean) {
		cityListDialog = new CityListDialog(getActivity(), null, bean, new SpeedCityCallback(this));
		if (!cityListDialog.isShowing()) {
			cityListDialog.show();
		}
	}

	/**
	 * Stores the id and name under keys prefixed with memberId, so each member keeps a separate
	 * city. It then requests the city ranking only when the id is non-empty; that result arrives
	 * as value 24. updateCityTitle needs cityHolder to exist already.
	 */
	private void onCityLoaded(GetCityBean bean) {
		cityId = bean.errDesc.CityID;
		cityName = bean.errDesc.Name;
		PrefsUtil.putString(app, SportApiClient.memberId + "MYCITYID", cityId);
		PrefsUtil.putString(app, SportApiClient.memberId + "MYCITYNAME", cityName);
		updateCityTitle(cityName);
		if (cityId != null && !"".equals(cityId)) {
			rankingManager.getBadmintonCityRank(cityId);
		}
	}

	/**
	 * The overall page hides its title and subtitle, and a pull-to-refresh on it goes to
	 * SpeedRefreshListener.
	 */
	private void setupSpeedView(View view) {
		speedHolder = new TrendsViewHolder(view);
		view.findViewById(R.id.trend_refresh_button).setOnClickListener(refreshClickListener);
		TrendsViewHolder.getTitle(speedHolder).setVisibility(View.INVISIBLE);
		TrendsViewHolder.getSubtitle(speedHolder).setVisibility(View.INVISIBLE);
		initHeaderView(speedHolder);
		TrendsViewHolder.getRecyclerView(speedHolder).setLayoutManager(new LinearLayoutManager(getActivity()));
		TrendsViewHolder.getRefreshLayout(speedHolder).setOnRefreshListener(new SpeedRefreshListener(this));
	}

	/**
	 * The city page starts with its empty view visible; showRanking with position 1 hides it once
	 * a ranking arrives. The title is set here only when a city name is already known from
	 * preferences.
	 */
	private void setupCityView(View view) {
		cityHolder = new TrendsViewHolder(view);
		view.findViewById(R.id.trend_action_button).setOnClickListener(cityClickListener);
		view.findViewById(R.id.trend_refresh_button).setOnClickListener(refreshClickListener);
		setupCityRefresh();
		initHeaderView(cityHolder);
		if (cityName != null) {
			TrendsViewHolder.getTitle(cityHolder).setText(String.format("当前城市：%s", cityName));
		}
		TrendsViewHolder.getRecyclerView(cityHolder).setLayoutManager(new LinearLayoutManager(getActivity()));
		TrendsViewHolder.getRefreshLayout(cityHolder).setOnRefreshListener(new SpeedCityRefreshListener(this));
	}

	/**
	 * Needs cityHolder to be non-null, so it can only be used after setupCityView has run.
	 */
	private void updateCityTitle(String title) {
		TrendsViewHolder.getTitle(cityHolder).setTypeface(MyApplication.contentFont);
		TrendsViewHolder.getTitle(cityHolder).setText(String.format("当前城市：%s", title));
	}

	/**
	 * Shows the empty placeholder and binds its action button. It is also used when the city
	 * lookup (value 27) returns code 0.
	 */
	private void setupCityRefresh() {
		TrendsViewHolder.getEmptyView(cityHolder).setVisibility(View.VISIBLE);
		TrendsViewHolder.getActionButton(cityHolder).setOnClickListener(new SpeedClickListener(this));
	}

	/**
	 * The venue page begins with the city title; value 25 and value 31 events later switch it
	 * between a venue ranking and a venue list.
	 */
	private void setupVenueView(View view) {
		LogUtils.w("=====initVenueView");
		venueHolder = new TrendsViewHolder(view);
		view.findViewById(R.id.trend_refresh_button).setOnClickListener(refreshClickListener);
		view.findViewById(R.id.trend_action_button).setOnClickListener(venueClickListener);
		initHeaderView(venueHolder);
		if (cityName != null) {
			TrendsViewHolder.getTitle(venueHolder).setText(String.format("当前城市：%s", cityName));
		}
		TrendsViewHolder.getRecyclerView(venueHolder).setLayoutManager(new LinearLayoutManager(getActivity()));
		TrendsViewHolder.getRefreshLayout(venueHolder).setOnRefreshListener(new SpeedFilterRefreshListener(this));
	}

	/**
	 * position chooses which page's list and adapter are replaced: 0 overall, 1 city, 2 venue. Any
	 * other value only restyles the header of holder. The header always shows the member's own
	 * rank info from bean.
	 */
	private void showRanking(TrendsViewHolder holder, RankingBean bean, int position) {
		if (position == 0) {
			speedRankList = bean.errDesc.rankList;
			speedAdapter = new RankingAdapter(getActivity(), speedRankList);
			TrendsViewHolder.getRecyclerView(speedHolder).setAdapter(speedAdapter);
		} else if (position == 1) {
			TrendsViewHolder.getEmptyView(cityHolder).setVisibility(View.GONE);
			cityRankList = bean.errDesc.rankList;
			cityAdapter = new RankingAdapter(getActivity(), cityRankList);
			TrendsViewHolder.getRecyclerView(cityHolder).setAdapter(cityAdapter);
		} else if (position == 2) {
			venueRankList = bean.errDesc.rankList;
			venueAdapter = new RankingAdapter(getActivity(), venueRankList);
			TrendsViewHolder.getRecyclerView(venueHolder).setAdapter(venueAdapter);
		}
		TrendsViewHolder.getName(holder).setTypeface(MyApplication.contentFont);
		TrendsViewHolder.getCount(holder).setTypeface(MyApplication.redNumberFont);
		TrendsViewHolder.getTime(holder).setTypeface(MyApplication.contentFont);
		TrendsViewHolder.getDistance(holder).setTypeface(MyApplication.redNumberFont);
		// MyRank is parsed as an integer, so a non-numeric value throws NumberFormatException.
		// Ranks 1 to 3 get light yellow, and 0 or anything above 3 gets bka. For example, "2"
		// gives yellow and "0" or "15" gives bka.
		if (Integer.parseInt(bean.errDesc.myRankInfo.MyRank) == 0) {
			TrendsViewHolder.getName(holder).setTextColor(AppContextUtil.getColorRes(R.color.bka));
		} else if (Integer.parseInt(bean.errDesc.myRankInfo.MyRank) < 4
				&& Integer.parseInt(bean.errDesc.myRankInfo.MyRank) > 0) {
			TrendsViewHolder.getName(holder).setTextColor(AppContextUtil.getColorRes(R.color.lightyellow));
		} else {
			TrendsViewHolder.getName(holder).setTextColor(AppContextUtil.getColorRes(R.color.bka));
		}
		TrendsViewHolder.getBadge(holder).setVisibility(View.INVISIBLE);
		String maxSpeed = bean.errDesc.myRankInfo.MaxSpeed;
		// For example, MaxSpeed "42" gives "42 KM/H", and "42" is passed as the part to size at 20
		// and color black.
		String maxSpeedText = maxSpeed + " KM/H";
		TrendsViewHolder.getCount(holder).setText(SpanUtil.sizeAndColorSpan(maxSpeed, maxSpeedText, 20, Color.BLACK));
		TrendsViewHolder.getName(holder).setText(bean.errDesc.myRankInfo.UserName);
		// An empty or null address shows a placeholder label. equals is called on the literal, so
		// a null Address cannot throw here.
		if ("".equals(bean.errDesc.myRankInfo.Address) || bean.errDesc.myRankInfo.Address == null) {
			TrendsViewHolder.getTime(holder).setText("火星");
		} else {
			TrendsViewHolder.getTime(holder).setText(bean.errDesc.myRankInfo.Address);
		}
		// The distance field of the header shows the rank number, not a distance.
		TrendsViewHolder.getDistance(holder).setText(bean.errDesc.myRankInfo.MyRank);
		ImageLoader.getInstance().displayImage(bean.errDesc.myRankInfo.Icon, TrendsViewHolder.getAvatar(holder),
				ImageLoaderConfig.defaultDisplayOptions());
	}

	/**
	 * Fills a page header with the logged-in user's avatar, name and address, and shows zero speed
	 * and rank "0" until a ranking arrives. It does nothing when userInfo is null.
	 */
	private void initHeaderView(TrendsViewHolder headerHolder) {
		if (MyApplication.getInstance().userInfo != null) {
			ImageLoader.getInstance().displayImage(MyApplication.getInstance().userInfo.errDesc.Icon,
					TrendsViewHolder.getAvatar(headerHolder));
			TrendsViewHolder.getName(headerHolder).setTypeface(MyApplication.contentFont);
			TrendsViewHolder.getCount(headerHolder).setTypeface(MyApplication.redNumberFont);
			TrendsViewHolder.getTime(headerHolder).setTypeface(MyApplication.contentFont);
			TrendsViewHolder.getDistance(headerHolder).setTypeface(MyApplication.redNumberFont);
			TrendsViewHolder.getDistance(headerHolder).setText("0");

			TrendsViewHolder.getName(headerHolder).setText(MyApplication.getInstance().userInfo.errDesc.UserName);
			TrendsViewHolder.getTime(headerHolder).setText(MyApplication.getInstance().userInfo.errDesc.Address);
			TrendsViewHolder.getCount(headerHolder).setText(SpanUtil.sizeAndColorSpan("0", "0 KM/H", 31, Color.BLACK));
		}
	}

	/**
	 * The pager adapter and page listener are both built with this fragment.
	 */
	private void bindPagerListeners() {
		viewPager.setAdapter(new SpeedPagerAdapter(this));
		viewPager.setOnPageChangeListener(new SpeedPageChangeListener(this));
	}

	/**
	 * These static accessors let separate classes that only hold a fragment reference read its
	 * private fields and run its private setup methods.
	 */
	public static boolean isReadyOf(SpeedFragment fragment) {
		return fragment.isReady;
	}

	public static ViewPager getViewPager(SpeedFragment fragment) {
		return fragment.viewPager;
	}

	public static RadioGroup getTabGroup(SpeedFragment fragment) {
		return fragment.tabGroup;
	}

	public static void setupVenueViewOf(SpeedFragment fragment, View view) {
		fragment.setupVenueView(view);
	}

	public static TrendsViewHolder getVenueHolder(SpeedFragment fragment) {
		return fragment.venueHolder;
	}

	public static TrendsViewHolder getCityHolder(SpeedFragment fragment) {
		return fragment.cityHolder;
	}

	public static void updateCityTitleOf(SpeedFragment fragment, String title) {
		fragment.updateCityTitle(title);
	}

	public static MyApplication getAppContext(SpeedFragment fragment) {
		return fragment.app;
	}

	public static SportApiClient getRankingManager() {
		return rankingManager;
	}

	public static void setupCityViewOf(SpeedFragment fragment, View view) {
		fragment.setupCityView(view);
	}

	public static void setupSpeedViewOf(SpeedFragment fragment, View view) {
		fragment.setupSpeedView(view);
	}

	/**
	 * Requests the venue list for the static city id with no null check; the result arrives as
	 * value 31.
	 */
	public static void reloadRanking() {
		rankingManager.getCityBadmintonCourt(cityId);
	}

	public static void setCityId(String id) {
		cityId = id;
	}

	public static void setCityNameOf(SpeedFragment fragment, String cityName) {
		fragment.cityName = cityName;
	}

	public static String getCityId() {
		return cityId;
	}

	/**
	 * Static and set both by setVenueName and by onResume; the value 25 success branch uses it in
	 * the venue title.
	 */
	private static String venueName ;
	public static void setVenueName(String newVenueName) {
		venueName=newVenueName;
	}
	public static String getVenueId(SpeedFragment fragment) {
		return fragment.venueId;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_speed, null);
	}


	@Override
	public void initData() {
		bindPagerListeners();		//viewPager设置适配器，以及设置监听
	}

	@Override
	public void initView(View view) {
		// A new client is assigned to the static field here, so every instance of this fragment
		// shares the most recently created one.
		rankingManager = new SportApiClient();
		viewPager = (ViewPager) view.findViewById(R.id.speed_viewpager); 
		bottomLayout = (LinearLayout) view.findViewById(R.id.main_bottom_linear);
		topLayout = (RelativeLayout)view.findViewById(R.id.main_top);
		refreshButton = (Button) view.findViewById(R.id.speed_reload_button);
		headerContainer = (LinearLayout) view.findViewById(R.id.speed_header_container);
		// The tab header is inflated separately and added to headerContainer, and the rule icon
		// and city icon live inside it.
		View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.header_trend_tablayout, null);
		RadioButton speedTab = (RadioButton) tabView.findViewById(R.id.rbSpeed);
		RadioButton cityTab = (RadioButton) tabView.findViewById(R.id.rbCity);
		RadioButton venueTab = (RadioButton) tabView.findViewById(R.id.rbVenue);
		speedTab.setTypeface(MyApplication.contentFont);
		speedTab.setText(AppContextUtil.getStringRes(R.string.speed_tab1));
		cityTab.setTypeface(MyApplication.contentFont);
		cityTab.setText(AppContextUtil.getStringRes(R.string.speed_tab2));
		venueTab.setTypeface(MyApplication.contentFont);
		venueTab.setText(AppContextUtil.getStringRes(R.string.speed_tab3));

		cityIcon = (ImageView) tabView.findViewById(R.id.trend_city_image);
		cityIcon.setOnClickListener(new SpeedMomentClickListener(this));
		ruleIcon = (ImageView) tabView.findViewById(R.id.trend_rule_icon);
		tabGroup = (RadioGroup) tabView.findViewById(R.id.rakingNode_and_mornation_nav_group);
		headerContainer.addView(tabView);
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
		ruleIcon.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

	}


	/**
	 * The rule icon opens a web page with the rule title. The reload button always requests the
	 * overall ranking, and it requests the city ranking and venue list only when a city id is
	 * known.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.trend_rule_icon:
				ActivityNavigator.openWeb(getActivity(), "http://appserv.rankings.example/ActiveController/getA9Rule",
						AppContextUtil.getStringRes(R.string.A9_rule));
				break;
			case R.id.speed_reload_button:
				ToastUtil.showToastApp("重新加载");
				rankingManager.getBadmintonRank();
				if (cityId != null && !"".equals(cityId)) {
					rankingManager.getBadmintonCityRank(cityId);
					rankingManager.getCityBadmintonCourt(cityId);
				}
				break;
		}
	}

	/**
	 * Branches on value first and then on code. Values with no branch, and codes other than -1, 0
	 * and 1, are ignored.
	 */
	public void onEventMainThread(DeviceMessage deviceMessage) {
		Gson gson = new Gson();
		if (deviceMessage.value == 23) { // 速度排行
			// The spinner stops before the code is checked, so any response to the overall ranking
			// ends the refresh, whether it succeeded or failed.
			TrendsViewHolder.getRefreshLayout(speedHolder).setRefreshing(false);
			switch (deviceMessage.code) {
				case -1:
				case 0:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 1:
					speedRanking = gson.fromJson(deviceMessage.text, RankingBean.class);
					showRanking(speedHolder, speedRanking, 0);
					break;
			}
		} else if (deviceMessage.value == 27) { // 当前城市
			switch (deviceMessage.code) {
				case -1:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 0:
					setupCityRefresh();
					break;
				case 1:
					GetCityBean  getCityBean = gson.fromJson(deviceMessage.text, GetCityBean.class);
					onCityLoaded(getCityBean);
					break;
			}
		} else if (deviceMessage.value == 24) { // 城市速度排行
			// The city spinner stops for every code; only code 1 replaces the city list.
			TrendsViewHolder.getRefreshLayout(cityHolder).setRefreshing(false); // 刷新关闭
			switch (deviceMessage.code) {
				case -1:
					ToastUtil.showToastResource(app, R.string.network_connection_failed , Toast.LENGTH_SHORT);
					break;
				case 0:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 1:
					cityRanking = gson.fromJson(deviceMessage.text, RankingBean.class);
					showRanking(cityHolder, cityRanking, 1);
					break;
			}
		} else if (deviceMessage.value == 25) { // 球馆速度排行
			// For the venue ranking, code 1 shows the header container and the venue title, then
			// re-reads venueId from preferences before showing the ranking.
			TrendsViewHolder.getRefreshLayout(venueHolder).setRefreshing(false);
			switch (deviceMessage.code) {
				case -1:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 0:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 1:
					TrendsViewHolder.getContainer(venueHolder).setVisibility(View.VISIBLE);
					TrendsViewHolder.getDivider(venueHolder).setVisibility(View.VISIBLE);
					TrendsViewHolder.getTitle(venueHolder).setTypeface(MyApplication.contentFont);
					TrendsViewHolder.getSubtitle(venueHolder).setTypeface(MyApplication.contentFont);
					TrendsViewHolder.getTitle(venueHolder).setText(String.format("当前球馆：%s", venueName));
					TrendsViewHolder.getSubtitle(venueHolder).setText(R.string.select_any_court);
					venueRanking = gson.fromJson(deviceMessage.text, RankingBean.class);
					venueId = PrefsUtil.getString(app, SportApiClient.memberId + "MY_VENUE_ID", null);
					showRanking(venueHolder, venueRanking, 2);
					// Marks the venue page as showing a ranking rather than a venue list, and
					// hides MomentFragment.
					isReady = false;
					MomentFragment.setHidden(true);
					break;
			}
		} else if (deviceMessage.value == 26) { // 刷新城市排行
			switch (deviceMessage.code) {
				case -1:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 0:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 1:
					// A success here re-requests the city ranking with the current cityId, and no
					// null or empty check is made first.
					rankingManager.getBadmintonCityRank(cityId);
					break;
			}
		} else if (deviceMessage.value == 31 && venueHolder != null) { // 当前城市球馆列表 (page 2 built)
			switch (deviceMessage.code) {
				case -1:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 0:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 1:
					// Unlike the other branches, the refresh spinner is stopped only on success.
					TrendsViewHolder.getRefreshLayout(venueHolder).setRefreshing(false);
					venueBean = new VenueBean();
					// HashUtils returns the parsed object or null. A null result is reported as a
					// network failure.
					venueBean = (VenueBean) HashUtils.fromJson(deviceMessage.text, venueBean);
					if (venueBean != null) {
						// Hides the ranking header and shows the venue list with a prompt to pick
						// a venue first, then marks the page ready and shows MomentFragment again.
						TrendsViewHolder.getContainer(venueHolder).setVisibility(View.GONE);
						TrendsViewHolder.getDivider(venueHolder).setVisibility(View.GONE);
						TrendsViewHolder.getTitle(venueHolder).setTypeface(MyApplication.contentFont);
						TrendsViewHolder.getSubtitle(venueHolder).setTypeface(MyApplication.contentFont);
						TrendsViewHolder.getTitle(venueHolder).setText(String.format("当前城市：%s", cityName));
						TrendsViewHolder.getSubtitle(venueHolder).setText(R.string.find_venue_first);
						SimpleVenueAdapter venueAdapterView = new SimpleVenueAdapter(getActivity(), venueBean.errDesc);
						TrendsViewHolder.getRecyclerView(venueHolder).setAdapter(venueAdapterView);
						isReady = true;
						MomentFragment.setHidden(false);
					} else {
						ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					}
					break;
			}
		}else if (deviceMessage.value ==30) { // 城市列表
			switch (deviceMessage.code) {
				case -1:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 0:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 1:
					LogUtils.w("==jinru==="+deviceMessage.text);
					A9CityListBean cityListBean = new A9CityListBean();
					// A successful city list opens the city picker dialog, and an unparsable one
					// shows a no-city-list toast.
					cityListBean = (A9CityListBean) HashUtils.fromJson(deviceMessage.text, cityListBean);
					if (cityListBean != null) {
						showCityList(cityListBean);
					} else {
						ToastUtil.showToastResource(app, R.string.no_city_list, Toast.LENGTH_SHORT);
					}
					break;
			}
		}else if (deviceMessage.value == 13) {
			switch (deviceMessage.code) {
				case -1:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 0:
					ToastUtil.showToastResource(app, R.string.network_connection_failed, Toast.LENGTH_SHORT);
					break;
				case 1:
					// A success for value 13 triggers the same full reload as the reload button.
					rankingManager.getBadmintonRank();
					if (cityId != null && !"".equals(cityId)) {
						rankingManager.getBadmintonCityRank(cityId);
						rankingManager.getCityBadmintonCourt(cityId);
					}
					break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SpeedFragment");
		// Unregistering here means events posted while the fragment is paused do not reach this
		// handler.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SpeedFragment");
		LogUtils.w("=====onResume");
		// The registration check guards against registering twice, since onResume can run again
		// before onPause.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Overwrites the in-memory city and venue values with stored ones on every resume; each is
		// null when its key is absent.
		cityId = PrefsUtil.getString(app, SportApiClient.memberId + "MYCITYID", null);
		cityName = PrefsUtil.getString(app, SportApiClient.memberId + "MYCITYNAME", null);
		venueId = PrefsUtil.getString(app, SportApiClient.memberId+"MY_VENUE_ID", null);
		venueName = PrefsUtil.getString(app, SportApiClient.memberId+"MY_VENUE_NAME", null);
	}
}
