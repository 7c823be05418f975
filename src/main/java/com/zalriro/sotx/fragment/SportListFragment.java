/*
 * Shows two weekly ranking pages in a ViewPager. Each page has a header with the user's own entry
 * and a RecyclerView of ranked entries. initView builds the radio header, registers with EventBus
 * and inflates both pages. initData must run after it, because it wires the pager and the radio
 * group and sends the first two ranking requests. Replies arrive in onEventMainThread, where
 * splitRankJson cuts the raw text into JSON chunks in rawJsonParts, buildRankBean turns those
 * chunks into a ListRankBean, and bindRankList shows the result. rawJsonParts is shared by every
 * reply and cleared before each split.
 */
package com.zalriro.sotx.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.ListRankBean;
import com.zalriro.sotx.beans.NumberMyBean;
import com.zalriro.sotx.beans.TimeMyBean;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;
import unnamed.RankListAdapter;
import unnamed.DeviceMessage;
import unnamed.SportListTabListener;
import unnamed.SportListLoadListener;
import unnamed.SportListReloadListener;
import unnamed.SportListPagerAdapter;
import unnamed.SportListPageChangeListener;
import unnamed.SportListViewHolder;
import unnamed.SportApiClient;
import unnamed.ImageLoaderConfig;
import unnamed.Logger;
import unnamed.SpanUtil;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.AppContextUtil;

@SuppressLint("InflateParams")
public class SportListFragment extends BaseFragment {
	private ViewPager viewPager;
	private LinearLayout headerContainer;
	private RadioGroup typeGroup;
	// 全局变量
	public List<String> rawJsonParts;
	// 本地解析用
	public List<NumberMyBean.NumberOhterBean> numberOtherList;
	/**
	 * Own entry from the last buildRankBean(0) call; it is replaced on each such call.
	 */
	private NumberMyBean numberMyBean;
	/**
	 * Filled by buildRankBean(2) with one parsed entry per ranked chunk, in RankList order; it is
	 * cleared at the start of that call.
	 */
	public List<TimeMyBean.TimeOhterBean> timeOtherList;
	private TimeMyBean timeMyBean;
	
	private SportApiClient rankRequest;
	private List<View> pageViews;
	/**
	 * The same list object that numberAdapter was built on; each bind replaces it without copying.
	 */
	private List<ListRankBean.errDesc.Rank> numberRankList;
	private View numberView;
	private SportListViewHolder numberHolder;
	private RankListAdapter numberAdapter;
	private List<ListRankBean.errDesc.Rank> timeRankList;
	private View timeView;
	private SportListViewHolder timeHolder;
	private RankListAdapter timeAdapter;
	private Gson gson;
	/**
	 * Hour and minute strings split from the last shown duration; both are passed to
	 * SpanUtil.highlightUnit with the formatted text.
	 */
	private String hoursText;
	private String minutesText;
	private boolean hidden;

	/**
	 * All lists start empty here, so the first reply and buildRankBean never meet a null list.
	 */
	public SportListFragment() {
		numberRankList = new ArrayList<ListRankBean.errDesc.Rank>();
		timeRankList = new ArrayList<ListRankBean.errDesc.Rank>();
		
		// splitRankJson appends to this list in a fixed order: index 0 is the own entry, index 1
		// is the text before key "0", and each later index is one ranked entry.
		rawJsonParts = new ArrayList<String>();
		// Holds the parsed count entries from the last buildRankBean(0) call, in RankList order.
		numberOtherList = new ArrayList<NumberMyBean.NumberOhterBean>();
		timeOtherList = new ArrayList<TimeMyBean.TimeOhterBean>();
	}

	/**
	 * 根据类型构造相对应的数据类型
	 * @param type 0：个数；2：时间
	 */
	private ListRankBean buildRankBean(int type) {
		// Builds a ListRankBean from rawJsonParts for type 0 (count entries) or type 2 (duration
		// entries). Any other type returns a bean with an empty RankList and a blank own entry.
		// The matching side list is cleared first, so it holds only this reply's entries.
		if (type == 0) {
			numberOtherList.clear();
		} else if (type == 2) {
			timeOtherList.clear();
		}

		// One Gson instance is created lazily and reused on later calls.
		if (gson == null) {
			gson = new Gson();
		}
		
		ListRankBean listRankBean = new ListRankBean();
		// errDesc, MyRankInfo, Rank and TimeOhterBean are inner classes, so each is created
		// through an instance of its enclosing class.
		ListRankBean.errDesc errDesc = listRankBean.new errDesc();
		listRankBean.errDesc = errDesc;
		errDesc.RankList = new ArrayList<ListRankBean.errDesc.Rank>();
		errDesc.my = errDesc.new MyRankInfo();
		// info must exist before the loop, because index 0 writes straight into its fields.
		errDesc.my.info = listRankBean.new TimeOhterBean();
		
		for (int i = 0; i < rawJsonParts.size(); i++) {
			if (i == 0) {
				// 构造我自己的信息
				if (type == 0) {
					numberMyBean = gson.fromJson(rawJsonParts.get(i), NumberMyBean.class);
					// allRankMember is copied only for count replies; for duration replies it
					// keeps its default value.
					errDesc.my.allRankMember = numberMyBean.allRankMember;
					errDesc.my.info.Address = numberMyBean.info.Address;
					errDesc.my.info.BattingTimes = numberMyBean.info.BattingTimes;
					// Count replies carry no duration, so Duration is fixed at "0". The duration
					// branch below does the same for BattingTimes.
					errDesc.my.info.Duration = "0";
					errDesc.my.info.Icon = numberMyBean.info.Icon;
					errDesc.my.info.ID = numberMyBean.info.ID;
					errDesc.my.info.Signature = numberMyBean.info.Signature;
					errDesc.my.info.UserName = numberMyBean.info.UserName;
					errDesc.my.rank = numberMyBean.rank;
					errDesc.my.reRank = numberMyBean.reRank;
				} else if (type == 2) {
					timeMyBean = gson.fromJson(rawJsonParts.get(i), TimeMyBean.class);
					errDesc.my.info.Address = timeMyBean.info.Address;
					errDesc.my.info.BattingTimes = "0";
					errDesc.my.info.Duration = timeMyBean.info.Duration;
					errDesc.my.info.Icon = timeMyBean.info.Icon;
					errDesc.my.info.ID = timeMyBean.info.ID;
					errDesc.my.info.Signature = timeMyBean.info.Signature;
					errDesc.my.info.UserName = timeMyBean.info.UserName;
					errDesc.my.rank = timeMyBean.rank;
					errDesc.my.reRank = timeMyBean.reRank;
				}
			} else {
				// 跳过第 1 块，其余为排行榜条目
				if (i > 1) {
					if (type == 0) {
						// Each entry is also kept in numberOtherList at the same position it has
						// in RankList.
						NumberMyBean.NumberOhterBean other = gson.fromJson(rawJsonParts.get(i), NumberMyBean.NumberOhterBean.class);
						numberOtherList.add(other);
						
						ListRankBean.errDesc.Rank rankInfo = errDesc.new Rank();
						rankInfo.Address = other.Address;
						rankInfo.battingTimes = other.BattingTimes;
						rankInfo.Duration = "0";
						rankInfo.Icon = other.Icon;
						rankInfo.ID = other.ID;
						rankInfo.Signature = other.Signature;
						rankInfo.UserName = other.UserName;
						errDesc.RankList.add(rankInfo);
					} else if (type == 2) {
						TimeMyBean.TimeOhterBean other = gson.fromJson(rawJsonParts.get(i), TimeMyBean.TimeOhterBean.class);
						timeOtherList.add(other);
						
						ListRankBean.errDesc.Rank rankInfo = errDesc.new Rank();
						rankInfo.Address = other.Address;
						rankInfo.battingTimes = "0";
						rankInfo.Duration = other.Duration;
						rankInfo.Icon = other.Icon;
						rankInfo.ID = other.ID;
						rankInfo.Signature = other.Signature;
						rankInfo.UserName = other.UserName;
						errDesc.RankList.add(rankInfo);
					}
				}
			}
		}
		
		return listRankBean;
	}

	/**
	 * 将排行榜信息按块拆分开
	 * @param jsonPart 需要拆分的排行榜数据
	 * @param num 要拆分数据在总数据中所在的位置
	 */
	private void splitRankJson(String jsonPart, int num) {
		// Cuts a reply first at "my": and then at the keys "0":, "1": and so on, recursing with
		// num+1 until a key is missing. Each ranked chunk loses one trailing character (the comma
		// before the next key), and the own entry loses two. Trace for X"0":A,"1":B,"my":M}}: M is
		// added first, then X without its last character, then A, then B. The result is [M, X', A,
		// B].
		String formatKey = "\"" + Integer.toString(num) + "\":";
		// 包含自己的信息时先取出
		if (jsonPart.contains("\"my\":")) {
			// The own entry is added before the recursion runs on the leading text, so it always
			// lands at index 0.
			String[] splits = jsonPart.split("\"my\":");
			rawJsonParts.add(splits[1].substring(0, splits[1].length() - 2));
			splitRankJson(splits[0], num);
		} else {
			// split takes a regular expression, but the key holds only quotes, digits and a colon,
			// so it matches literally.
			String[] splits = jsonPart.split(formatKey);
			// When no further key is found, this chunk is the last entry and recursion stops.
			// Because one character is always cut, the text before each key must be non-empty, or
			// substring throws.
			if (splits.length != 2) {
				rawJsonParts.add(splits[0].substring(0, splits[0].length() - 1));
			} else {
				rawJsonParts.add(splits[0].substring(0, splits[0].length() - 1));
				splitRankJson(splits[1], num + 1);
			}
		}
	}
	
	/**
	 * 设置头部标题内容
	 * @param sportListViewHolder
	 */
	private void setHeaderTitle(SportListViewHolder sportListViewHolder) {
		// 自动配置标题内容
		StringBuffer titleSpan = new StringBuffer();
		// The title is the year, 年, 第, the week number and then a fixed suffix.
		String weekNumString = DateUtil.currentWeekText();
		String titleString = titleSpan.append(DateUtil.currentYearText()).append("年").
				append("第").append(weekNumString).append("周世界羽毛球排行榜").toString();
		SpannableString titleSs = new SpannableString(titleString);
		// Offset 6 is four year characters plus 年 and 第. With a four-character year the red span
		// covers exactly the week number; for example, week text "12" colours characters 6 and 7.
		titleSs.setSpan(new ForegroundColorSpan(Color.RED), 6, weekNumString.length() + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		SportListViewHolder.getTitle(sportListViewHolder).setText(titleSs);
	}
	
	/**
	 * 对排行榜列表进行绑定展示
	 * @param sportListViewHolder
	 * @param rankBean 对应的数据类型
	 * @param type 0：时间；其他：个数
	 */
	private void bindRankList(SportListViewHolder sportListViewHolder, ListRankBean rankBean, int type) {
		// Installs a new adapter over rankBean's RankList and fills the header with the user's own
		// entry. Type 0 shows the own Duration as hours and minutes. Any other type shows
		// BattingTimes followed by 次.
		String formatString = "";
		String minuteString = "";
		if (type == 0) {
			numberRankList = rankBean.errDesc.RankList;
			numberAdapter = new RankListAdapter(getActivity(), 0, numberRankList, rankBean);
			SportListViewHolder.getRecyclerView(sportListViewHolder).setAdapter(numberAdapter);

			minuteString = rankBean.errDesc.my.info.Duration;
			LogUtils.w("=" + minuteString);
			// A Duration of "0" means no time. Any other value is read as hours, a point, then
			// tenths of an hour multiplied by 6: "1.5" gives 1 h and 30 m, "0.5" gives 30 m, and
			// "2.0" gives 2 h. A value with no point fails at index [1].
			if ("0".equalsIgnoreCase(minuteString)) {
				hoursText = "0";
				minutesText = "0";
			} else {
				hoursText = minuteString.split("\\.")[0];
				minutesText = Integer.toString(Integer.parseInt(minuteString.split("\\.")[1]) * 6);
			}
			
			// A zero part is left out of the text, but 0 h together with 0 m still shows as "0
			// h".
			if ("0".equalsIgnoreCase(hoursText) && "0".equalsIgnoreCase(minutesText)) {
				formatString = hoursText + "  h";
			} else if ("0".equalsIgnoreCase(hoursText)) {
				formatString = minutesText + " m";
			} else if ("0".equalsIgnoreCase(minutesText)) {
				formatString = hoursText + "  h";
			} else {
				formatString = hoursText + "  h" + minutesText + " m";
			}
			
		} else {
			timeRankList = rankBean.errDesc.RankList;
			timeAdapter = new RankListAdapter(getActivity(), 1, timeRankList, rankBean);
			SportListViewHolder.getRecyclerView(sportListViewHolder).setAdapter(timeAdapter);
			
			minuteString = rankBean.errDesc.my.info.BattingTimes;
			formatString = minuteString + " 次";
		}
		
		SportListViewHolder.getCount(sportListViewHolder).setTypeface(MyApplication.redNumberFont);
		SportListViewHolder.getDistance(sportListViewHolder).setTypeface(MyApplication.redNumberFont);
		SportListViewHolder.getName(sportListViewHolder).setTypeface(MyApplication.contentFont);
		SportListViewHolder.getTime(sportListViewHolder).setTypeface(MyApplication.contentFont);
		
		// rank must be an integer string, or parseInt throws. Ranks below 4 draw the count and the
		// name in red, while the badge shows only for ranks 1 to 3, so a rank of 0 or less is red
		// without a badge. Ranks of 4 and above are black with no badge.
		if (Integer.parseInt(rankBean.errDesc.my.rank) < 4) {
			SportListViewHolder.getBadge(sportListViewHolder).setVisibility(Integer.parseInt(rankBean.errDesc.my.rank) > 0 ? View.VISIBLE : View.INVISIBLE);
			if (type == 0) {
				SportListViewHolder.getCount(sportListViewHolder).setText(SpanUtil.highlightUnit(hoursText, minutesText, formatString, 20, Color.RED));
			} else {
				SportListViewHolder.getCount(sportListViewHolder).setText(SpanUtil.sizeAndColorSpan(minuteString, formatString, 20, Color.RED));
			}
			SportListViewHolder.getName(sportListViewHolder).setTextColor(AppContextUtil.getColorRes(R.color.dialog_red));
		} else {
			SportListViewHolder.getBadge(sportListViewHolder).setVisibility(View.INVISIBLE);
			if (type == 0) {
				SportListViewHolder.getCount(sportListViewHolder).setText(SpanUtil.highlightUnit(hoursText, minutesText, formatString, 20, Color.BLACK));
			} else {
				SportListViewHolder.getCount(sportListViewHolder).setText(SpanUtil.sizeAndColorSpan(minuteString, formatString, 20, Color.BLACK));
			}
			SportListViewHolder.getName(sportListViewHolder).setTextColor(AppContextUtil.getColorRes(R.color.header_font_color));
		}
		
		SportListViewHolder.getName(sportListViewHolder).setText(rankBean.errDesc.my.info.UserName);
		// A null or blank address falls back to the default network-address string.
		if (rankBean.errDesc.my.info.Address == null || "".equalsIgnoreCase(rankBean.errDesc.my.info.Address.trim())) {
			SportListViewHolder.getTime(sportListViewHolder).setText(R.string.header_item_default_network_address);
		} else {
			SportListViewHolder.getTime(sportListViewHolder).setText(rankBean.errDesc.my.info.Address);
		}
		SportListViewHolder.getDistance(sportListViewHolder).setText(rankBean.errDesc.my.rank);
		ImageLoader.getInstance().displayImage(rankBean.errDesc.my.info.Icon, SportListViewHolder.getAvatar(sportListViewHolder), ImageLoaderConfig.defaultDisplayOptions());
	}

	private void initNumberPage() {
		// Both pages inflate the same layout without a parent and hide the subtitle and the action
		// button. initView calls this method first, so the number page sits at index 0 of
		// pageViews and the time page at index 1.
		numberView = LayoutInflater.from(getActivity()).inflate(R.layout.header_sport_list_item, null);
		numberHolder = new SportListViewHolder(this, numberView);
		SportListViewHolder.getSubtitle(numberHolder).setVisibility(View.GONE);
		SportListViewHolder.getActionButton(numberHolder).setVisibility(View.GONE);
		SportListViewHolder.getRecyclerView(numberHolder).setLayoutManager(new LinearLayoutManager(getActivity()));
		// Pull-to-refresh goes to SportListLoadListener on this page and to
		// SportListReloadListener on the time page.
		SportListViewHolder.getRefreshLayout(numberHolder).setOnRefreshListener(new SportListLoadListener(this));
		// 添加到队列中
		pageViews.add(numberView);
	}

	private void initTimePage() {
		timeView = LayoutInflater.from(getActivity()).inflate(R.layout.header_sport_list_item, null);
		timeHolder = new SportListViewHolder(this, timeView);
		SportListViewHolder.getSubtitle(timeHolder).setVisibility(View.GONE);
		SportListViewHolder.getActionButton(timeHolder).setVisibility(View.GONE);
		SportListViewHolder.getRecyclerView(timeHolder).setLayoutManager(new LinearLayoutManager(getActivity()));
		SportListViewHolder.getRefreshLayout(timeHolder).setOnRefreshListener(new SportListReloadListener(this));
		// 添加到队列中
		pageViews.add(timeView);
	}
	
	private void initViewPager() {
		// Runs from initData, after initView has already filled pageViews.
		viewPager.setAdapter(new SportListPagerAdapter(this));
		viewPager.setOnPageChangeListener(new SportListPageChangeListener(this));
	}
	
	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_sport_list, null);
	}

	@Override
	public void initData() {
		// Needs the views, holders and rankRequest that initView created. The same two requests
		// are sent again when a message with value 13 and code 1 arrives.
		initViewPager();
		
		// checkListener is set by a field initializer, so it already exists when this line runs.
		typeGroup.setOnCheckedChangeListener(checkListener );
		rankRequest.getRankByType("2", 0);
		rankRequest.getDefaultRankByType();
		
		setHeaderTitle(numberHolder);
		setHeaderTitle(timeHolder);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initView(View view) {
		// greenrobot EventBus throws if the same subscriber registers twice, so registration is
		// checked first.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		
		// One client is reused for every ranking request this fragment sends.
		rankRequest = new SportApiClient();
		viewPager = (ViewPager) view.findViewById(R.id.vp_sport_list);
		headerContainer = (LinearLayout) view.findViewById(R.id.sport_list_header_container);
		
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_of_sport_list, null);
		RadioButton leftButton = (RadioButton) headerView.findViewById(R.id.button_my_city);
		leftButton.setTypeface(MyApplication.contentFont);
		leftButton.setText(AppContextUtil.getStringRes(R.string.header_left_activity_rank_list_name));
		RadioButton rightButton = (RadioButton) headerView.findViewById(R.id.button_total);
		rightButton.setTypeface(MyApplication.contentFont);
		rightButton.setText(AppContextUtil.getStringRes(R.string.header_right_activity_rank_list_name));
		typeGroup = (RadioGroup) headerView.findViewById(R.id.sport_list_type_group);
		
		headerContainer.addView(headerView);
		
		// pageViews must exist before the two page initializers add to it.
		pageViews = new ArrayList<View>();
		initNumberPage();
		initTimePage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus calls this on the main thread. msg.value tells which reply arrived: 4 fills
	 * numberHolder from a duration reply, 33 fills timeHolder from a count reply, and 13 with code
	 * 1 resends both ranking requests. For 4 and 33 the spinner stops whatever the code is, and
	 * only code 1 carries data.
	 */
	public void onEventMainThread(DeviceMessage msg) {
		Logger.log("CommonEvent.RANK", msg.text);
		if (msg.value == 4) {
			SportListViewHolder.getRefreshLayout(numberHolder).setRefreshing(false);
			switch (msg.code) {
			case 1:
				// Without this clear, earlier chunks would stay at the front, and buildRankBean
				// would read the old own entry at index 0.
				rawJsonParts.clear();
				splitRankJson(msg.text, 0);
				
				// buildRankBean(2) parses duration entries, and bind type 0 shows Duration, so
				// both calls must agree on the metric.
				ListRankBean durationRanking = buildRankBean(2);
				bindRankList(numberHolder, durationRanking, 0);
				break;
			}
		} else if (msg.value == 33) {
			SportListViewHolder.getRefreshLayout(timeHolder).setRefreshing(false);
			switch (msg.code) {
			// Codes -1 and 0 show the same poor-network toast; value 4 shows no toast for them.
			case -1:
				ToastUtil.showToastResource(app, 
						R.string.network_poor, 
						Toast.LENGTH_SHORT);
				break;
			case 0:
				ToastUtil.showToastResource(app, 
						R.string.network_poor, 
						Toast.LENGTH_SHORT);
				break;
			case 1:
				rawJsonParts.clear();
				splitRankJson(msg.text, 0);
				
				ListRankBean rankBean = buildRankBean(0);
				bindRankList(timeHolder, rankBean, 1);
				break;
			}
		} else if (msg.value == 13) {
			switch (msg.code) {
			case -1:
				ToastUtil.showToastResource(app, 
						R.string.network_poor, 
						Toast.LENGTH_SHORT);
				break;
			case 0:
				ToastUtil.showToastResource(app, 
						R.string.network_poor, 
						Toast.LENGTH_SHORT);
				break;
			case 1:
				rankRequest.getRankByType("2", 0);
				rankRequest.getDefaultRankByType();
				break;
			}
		}
	}
	
	/**
	 * Created during construction with this fragment, before initData attaches it to typeGroup.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new SportListTabListener(this);
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SportListFragment");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SportListFragment");
	}
	
	/**
	 * These static accessors let code outside the class read the private fields of a given
	 * fragment.
	 */
	public static ViewPager getViewPager(SportListFragment fragment) {
		return fragment.viewPager;
	}

	public static List<View> getPageViews(SportListFragment fragment) {
		return fragment.pageViews;
	}

	public static RadioGroup getTypeGroup(SportListFragment fragment) {
		return fragment.typeGroup;
	}

	public static SportApiClient getRankRequest(SportListFragment sportListFragment) {
		return sportListFragment.rankRequest;
	}

}
