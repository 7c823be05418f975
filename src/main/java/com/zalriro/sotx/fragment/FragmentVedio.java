/*
 * Shows a paged grid of videos fetched from the server and opens a player for the video that is
 * tapped. loadHotVideos sends the type, class and page number through SportApiClient. The reply
 * comes back on EventBus as a DeviceMessage with value 42; it is parsed with Gson and appended
 * both to allList and to the grid adapter. Scrolling to the end while the grid is idle asks for
 * the next page, unless a request is pending or an empty page has arrived. A tap plays at once on
 * Wi-Fi, asks first on mobile data and shows a toast when there is no network.
 */
package com.zalriro.sotx.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.VedioBean;
import com.zalriro.sotx.video.PlayerActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallbackListener;
import unnamed.AppContextUtil;
import unnamed.ConnectionUtil;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.Logger;
import unnamed.MessageDialog;
import unnamed.SportApiClient;
import unnamed.VideoAdapter;

public class FragmentVedio extends BaseFragment implements View.OnClickListener {
	private final String pageName = "FragmentVedio";
	private GridView gridView;

	private Button refreshButton;

	private VideoAdapter adapter;

	HttpUtils httpUtils;

	/**
	 * 视频id
	 */
	private String vid;
	private String videoName;
	private String videoId;

	VedioBean vedioBean;
	Gson gson;

	private TextView emptyText;

	List<VedioBean.VedioData> hotList = new ArrayList<VedioBean.VedioData>();
	/**
	 * Collects every video received, page after page, in the order they arrive; playVideo looks
	 * items up here by grid position.
	 */
	List<VedioBean.VedioData> allList = new ArrayList<VedioBean.VedioData>();

	/**
	 * The class is set to "hot" on every load, the type stays "all", and the page starts at 1 and
	 * only grows.
	 */
	private String classType = "hot";
	private String typeFilter = "all";
	private int page = 1;
	/** True from a page request until its reply; lastPage once a page comes back empty. */
	private boolean loading;
	private boolean lastPage;

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_vedio, null, false);
	}

	@Override
	public void initData() {
		// The reload button also comes through here. It creates new Gson and HttpUtils objects and
		// requests the current page again, while allList and the adapter keep their items.
		gson = new Gson();
		httpUtils = new HttpUtils();
		loadHotVideos();
	}

	@Override
	public void initView(View view) {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		emptyText = (TextView) view.findViewById(R.id.text_no_vedio);
		emptyText.setTypeface(MyApplication.contentFont);
		emptyText.setText(AppContextUtil.getStringRes(R.string.vedio_text_empty));

		gridView = (GridView) view.findViewById(R.id.grid_view);
		refreshButton = (Button) view.findViewById(R.id.btn_reload);
		refreshButton.setTypeface(MyApplication.contentFont);
		refreshButton.setText(AppContextUtil.getStringRes(R.string.vedio_text_reload));
		// The no-video layout starts hidden; setEmptyView then shows it only while the grid's
		// adapter is missing or empty.
		RelativeLayout emptySign = (RelativeLayout) view.findViewById(R.id.layout_no_sport);
		emptySign.setVisibility(View.GONE);
		gridView.setEmptyView(emptySign);
		gridView.setOnTouchListener(touchListener);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setOnScrollListener(scrollListener);
		refreshButton.setOnClickListener(this);
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			//网络类型，0为无网络，1为WIFI，2为移动网络
			int index = ConnectionUtil.networkType(getActivity());
			if (index == 0) {
				Toast.makeText(getActivity(), getString(R.string.device_message_no_network), Toast.LENGTH_SHORT).show();
			} else if (index == 1) {
				// On Wi-Fi the video opens at once; network types other than 0, 1 and 2 do
				// nothing.
				playVideo(position);
			} else if (index == 2) {
				//播放
				showPlayDialog(position);
			}
		}
	};

	/**
	 * The dialog's onSuccess callback plays the video; onFailure is empty, so that path leaves the
	 * screen as it is.
	 */
	private void showPlayDialog(final int position) {
		new MessageDialog(getActivity(), "确定要播放视频吗？", "您没有在Wifi下，播放视频要耗费流量哦！",
				new ActionCallbackListener<Void>() {

					@Override
					public void onSuccess(Void data) {
						playVideo(position);
					}

					@Override
					public void onFailure(String message) {

					}
				}).show();
	}

	/**
	 * 播放视频
	 * 
	 * @param position
	 */
	private void playVideo(int position) {
		Intent intent = new Intent(getActivity(), PlayerActivity.class);
		// The player id is the part of the item's Url between "id_" and ".html", so a Url ending
		// in "id_ABC.html" gives "ABC".
		vid = allList.get(position).Url.split("id_")[1].split(".html")[0];
		videoId = allList.get(position).ID;
		videoName = allList.get(position).Name;
		//获取视频的详情
		loadVideoDetail();

		// loadVideoDetail only sends its request, and the player starts without waiting for the
		// reply.
		intent.putExtra("vid", vid);
		intent.putExtra("Name", videoName);
		getActivity().startActivity(intent);
	}

	/**
	 * GridView 滚动监听
	 */
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 当不滚动时
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// 判断滚动到底部
				if (view.getLastVisiblePosition() == view.getCount() - 1 && !loading && !lastPage) {
					page++;// 请求下一页数据
					loadHotVideos();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}
	};

	/**
	 * GridView 触摸监听
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves the touch unconsumed, so the grid still scrolls and handles
			// taps.
			return false;
		}
	};

	/**
	 * 获取视频一些详情
	 */
	public void loadVideoDetail() {
		httpUtils.configCookieStore(FileUtil.cookieStore);
		RequestParams detailParams = new RequestParams();
		// The video's ID is sent as the Type parameter.
		detailParams.addBodyParameter("Type", videoId);
		new SportApiClient().playVideo(detailParams);
	}

	/**
	 * 获取视频
	 * 
	 * 视频分类获取返回的类型：Type/Class
	 */
	public void loadHotVideos() {
		classType = "hot";
		// Set before sending and cleared only when a value-42 event arrives, so a request that
		// never gets a reply blocks further paging.
		loading = true;
		httpUtils.configCookieStore(FileUtil.cookieStore);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("Type", typeFilter);
		requestParams.addBodyParameter("Class", classType);
		// The page is sent as decimal text, for example "2" after the first scroll to the end.
		requestParams.addBodyParameter("Page", Integer.toString(page));
		new SportApiClient().getPracticeList(requestParams);
	}

	@Override
	public void onClick(View v) {
		switch  (v.getId()) {
		case R.id.btn_reload:
			// Without a network only a toast is shown, and nothing is requested.
			if(!ConnectionUtil.isNetworkAvailable(app)) {
				Toast.makeText(app, AppContextUtil.getStringRes(R.string.device_no_net), Toast.LENGTH_SHORT).show();
			} else {
				//加载数据
				initData();
			}
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	public void onEventMainThread(DeviceMessage event) {
		if (event.value == 42) {
			// Cleared for any value-42 event whatever its code, so a failed request still lets
			// another page load.
			loading = false;
			switch (event.code) {
			case 1:
				vedioBean = gson.fromJson(event.text, VedioBean.class);
				// An empty page marks the end, and the scroll listener then stops asking for more.
				lastPage = vedioBean.errDesc.isEmpty();
				Logger.log("TAG", event.text.toString());
				List<VedioBean.VedioData> list = new ArrayList<VedioBean.VedioData>();
				for (int i = 0; i < vedioBean.errDesc.size(); i++) {
					list.add(vedioBean.errDesc.get(i));
				}
				for (int i = 0; i < list.size(); i++) {
					allList.add(list.get(i));
				}
				// The first page creates the adapter with its own list, and later pages go through
				// addVideos. The adapter must keep the same order as allList for grid positions to
				// match in playVideo.
				if (adapter == null) {
					adapter = new VideoAdapter(getActivity(), list);
					gridView.setAdapter(adapter);
				} else {
					//之后继续添加数据
					adapter.addVideos(list);
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng page timing: onResume starts the page named pageName and onPause ends it.
		MobclickAgent.onPageStart(pageName);
	}

	/**
	 * Static accessors for the helper listeners (VedioItemClickListener, VedioActionCallback,
	 * VedioScrollListener).
	 */
	public static void playVideoAt(FragmentVedio fragment, int position) {
		fragment.playVideo(position);
	}

	public static void confirmPlay(FragmentVedio fragment, int position) {
		fragment.showPlayDialog(position);
	}

	public static MyApplication getApp(FragmentVedio fragment) {
		return fragment.app;
	}

	public static int getPage(FragmentVedio fragment) {
		return fragment.page;
	}

	public static void setPage(FragmentVedio fragment, int page) {
		fragment.page = page;
	}
}
