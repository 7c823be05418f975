/*
 * Shows a paged news list with pull-to-refresh. requestNews posts the current page number through
 * a new SportApiClient, tagged with a request code. Replies come back to onEventMainThread, where
 * msg.value 39 replaces the list, 53 appends to it, and 43 or 45 with code 1 resets page to 1 and
 * reloads. page is raised after replies, so it names the next page to ask for. Events reach the
 * fragment only between onResume and onPause, while it is registered with EventBus.
 */
package com.zalriro.sotx.fragment;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.TrendingInfoBean;
import com.zalriro.sotx.beans.TrendingInfoBean.NewsData;
import com.zalriro.sotx.view.CircleRefreshLayout;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.TrendsNewsAdapter;
import unnamed.DeviceMessage;
import android.support.v7.widget.DefaultItemAnimator;
import unnamed.TrendsScrollListener;
import unnamed.TrendsTouchListener;
import unnamed.TrendsRefreshListener;
import unnamed.SportApiClient;
import unnamed.HashUtils;
import unnamed.ToastUtil;

@SuppressLint("ResourceAsColor")
public class TrendsFragment extends BaseFragment{
	
	private static EditText searchInput;
	private SwipeRefreshLayout swipeLayout;
	private CircleRefreshLayout circleLayout;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private TrendsNewsAdapter newsAdapter;
	private TrendingInfoBean newsData;
	/**
	 * Next page number to send. It is reset to 1 before a full reload and raised after a reply.
	 */
	private int page;
	private int scrollOffset;
	/**
	 * The handler tells a reload reply from a load-more reply by comparing msg.value with these
	 * codes.
	 */
	private final int refreshRequestCode = 39;
	private final int loadMoreRequestCode = 53;
	
	public TrendsFragment() {}
	
    /**
     * These static accessors let code outside the class reach the private fields of a given
     * fragment.
     */
    public static TrendsNewsAdapter getNewsAdapter(TrendsFragment trendsFragment) {
		return trendsFragment.newsAdapter;
	}

	/**
	 * Each request uses a fresh client and sends page as it is at call time, so callers must set
	 * page before calling.
	 */
	private void requestNews(int requestCode) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", Integer.toString(page));
        SportApiClient postRequest = new SportApiClient();
        postRequest.getPostListOfSP(params, requestCode);
    }

	public static void setPage(TrendsFragment trendsFragment, int newValue) {
		trendsFragment.page = newValue;
	}

	public static int getScrollOffset(TrendsFragment trendsFragment) {
		return trendsFragment.scrollOffset;
	}

	public static void requestNewsFor(TrendsFragment trendsFragment, int requestCode) {
		trendsFragment.requestNews(requestCode);
	}

	public static SwipeRefreshLayout getSwipeLayout(TrendsFragment trendsFragment) {
		return trendsFragment.swipeLayout;
	}

	public static void setScrollOffset(TrendsFragment trendsFragment, int newValue) {
		trendsFragment.scrollOffset = newValue;
	}

	public static int getPage(TrendsFragment trendsFragment) {
		return trendsFragment.page;
	}

	public static LinearLayoutManager getLayoutManager(TrendsFragment trendsFragment) {
		return trendsFragment.layoutManager;
	}

	public static RecyclerView getRecyclerView(TrendsFragment trendsFragment) {
		return trendsFragment.recyclerView;
	}

	public static CircleRefreshLayout getCircleLayout(TrendsFragment trendsFragment) {
		return trendsFragment.circleLayout;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_trends, null);
	}

	@Override
	public void initData() {
        // The first load starts from page 1 with a reload request.
        page = 1;
        requestNews(refreshRequestCode);
	}

	@Override
	public void initView(View view) {
		searchInput = (EditText) view.findViewById(R.id.search_input);
		
		swipeLayout = ((SwipeRefreshLayout) view.findViewById(R.id.swipe_container));
		circleLayout = ((CircleRefreshLayout) view.findViewById(R.id.circle_layout));
        recyclerView = ((RecyclerView) view.findViewById(R.id.recycler_view_trend));
        layoutManager = new LinearLayoutManager(app);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnScrollListener(new TrendsScrollListener(this));
        swipeLayout.setColorSchemeResources(R.color.orange,
        		R.color.light_blue, R.color.yellow_tint);
        swipeLayout.setProgressBackgroundColor(R.color.white);
        swipeLayout.setOnTouchListener(new TrendsTouchListener(this));
        swipeLayout.setOnRefreshListener(new TrendsRefreshListener(this));
	}
	
	public void onEventMainThread(DeviceMessage msg) {
		// A reload reply always stops the spinner. For code 1 with entries, the entries are copied
		// into a LinkedList and a new adapter is built on it, after the old adapter's list has
		// been cleared. A null result or an empty list shows the poor-network toast. Unlike the
		// load-more branch, page is raised here even when no entries arrived.
		if (msg.value == refreshRequestCode) {
			swipeLayout.setRefreshing(false);
			switch (msg.code) {
			case 1:
				newsData = new TrendingInfoBean();
				newsData = (TrendingInfoBean) HashUtils.fromJson(msg.text, newsData);
				
				List<NewsData> trendList = new LinkedList<NewsData>();
				if (newsData == null || newsData.errDesc.size() <= 0) {
	                ToastUtil.showToastResource(app, 
	                		R.string.network_poor, 
	                		Toast.LENGTH_SHORT);
	            } else {
					for (NewsData trendNews : newsData.errDesc) {
						trendList.add(trendNews);
					}
					if (newsAdapter != null) {
						newsAdapter.getNews().clear();
					}
				    newsAdapter = new TrendsNewsAdapter(getActivity(), trendList);
		            recyclerView.setAdapter(newsAdapter);
		        }
	            
	            page++;
	            swipeLayout.setRefreshing(false);
				break;
			case -1:
			case 0:
				ToastUtil.showToastResource(app,
						R.string.network_poor,
						Toast.LENGTH_SHORT);
				break;
			}
		} else if (msg.value == loadMoreRequestCode) {
			swipeLayout.setRefreshing(false);
			switch (msg.code) {
			case 1:
				newsData = new TrendingInfoBean();
				newsData = (TrendingInfoBean) HashUtils.fromJson(msg.text, newsData);
				
				List<NewsData> moreTrends = new LinkedList<NewsData>();
				if (newsData == null || newsData.errDesc.size() <= 0) {
	                ToastUtil.showToastResource(app, 
	                		R.string.network_poor, 
	                		Toast.LENGTH_SHORT);
	            } else {
				    for (NewsData trendNews : newsData.errDesc) {
				        moreTrends.add(trendNews);
				    }
				    newsAdapter.addNews(moreTrends);
				    page++;
	            }
				break;
			case 0:
			case -1:
                ToastUtil.showToastResource(app, 
                		R.string.network_poor, 
                		Toast.LENGTH_SHORT);
				break;
			}
		} else if (msg.value == 43) {
			switch (msg.code) {
			case 1:
	            page = 1;
	            if (newsAdapter != null) {
	            	newsAdapter.getNews().clear();
	            	newsAdapter.notifyDataSetChanged();
	            }
	            requestNews(refreshRequestCode);
				break;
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
			default:
				ToastUtil.showToastResource(app,
						R.string.network_poor,
						Toast.LENGTH_SHORT);
				break;
			}
		} else if (msg.value == 45) {
			switch (msg.code) {
			case 1:
	            page = 1;
	            if (newsAdapter != null) {
	            	newsAdapter.getNews().clear();
	            	newsAdapter.notifyDataSetChanged();
	            }
	            requestNews(refreshRequestCode);
				break;
			case -1:
			case 0:
				ToastUtil.showToastResource(app,
						R.string.network_poor,
						Toast.LENGTH_SHORT);
				break;
			default:
				ToastUtil.showToastResource(app,
						R.string.network_poor,
						Toast.LENGTH_SHORT);
				break;
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TrendsFragment");
		// Once unregistered, replies that arrive while the fragment is paused are not delivered to
		// it.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TrendsFragment");
		
		// Registration is checked first, because registering the same subscriber twice throws.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		
		// When MyApplication.bleEnabled is set, the list reloads from page 1 and the flag is
		// cleared, so this happens once per setting.
		if (MyApplication.bleEnabled) {
            page = 1;
            requestNews(refreshRequestCode);
            MyApplication.bleEnabled = false;
		}
	}
	
}
