/*
 * Shows a swipe-refreshable list of venues for the city id passed in the launching intent, and
 * opens a capture screen for the venue the user picks. BaseActivity calls initView and then
 * loadData. loadData either asks SportApiClient for the city's courts or, when there is no city
 * id, fills the list from a local entry. Results and the picked venue arrive as DeviceMessage
 * events, which reach onEventMainThread only between onResume and onPause. The static accessors
 * give the refresh layout, API client and city id to code that holds this activity.
 */
package com.zalriro.sotx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseActivity;
import com.zalriro.sotx.beans.Venue;
import com.zalriro.sotx.beans.VenueBean;
import com.zalriro.sotx.view.NavigateView;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.ActivityNavigator;
import unnamed.BleManager;
import unnamed.DeviceMessage;
import unnamed.HashUtils;
import unnamed.PrefsUtil;
import unnamed.SportApiClient;
import unnamed.ToastUtil;
import unnamed.VenueAdapter;
import unnamed.VenueDividerDecoration;
import unnamed.VenueRefreshListener;
import de.greenrobot.event.EventBus;

/**
 * Silences the lint check on passing a color resource id where a color value is expected, as the
 * setProgressBackgroundColor call in initView does.
 */
@SuppressLint("ResourceAsColor")
public class VenueActivity extends BaseActivity implements View.OnClickListener {

	private String cityId;
	
	private SwipeRefreshLayout refreshLayout;
	private SportApiClient apiClient = new SportApiClient();
	private String venueId;
	private RecyclerView recyclerView;
	private VenueBean venueBean;
	private Venue selectedVenue;
	private TextView venueButton;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_venue);
		// Throws if the intent carries no extras at all. An intent with extras but no "cityId" key
		// leaves cityId null, and loadData treats that like an empty id.
		cityId = (String) getIntent().getExtras().get("cityId");
		NavigateView navigateView = (NavigateView) findViewById(R.id.navigateView);
		navigateView.setTitle(getString(R.string.ny_syc));
		navigateView.setRightHideBtn(true);
		// Falls back to "-1" when no venue id has been saved; the value is handed to each
		// VenueAdapter built below.
		venueId = PrefsUtil.getString(app, "venueID", "-1");
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		venueButton = (TextView) findViewById(R.id.btn_ny_venue);
		venueButton.setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.white, R.color.green,
				R.color.venue_refresh_color);
		refreshLayout.setProgressBackgroundColor(R.color.black);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new VenueDividerDecoration(this, LinearLayoutManager.VERTICAL));
		// The listener receives this activity, whose private fields it can reach through the
		// static accessors at the end of the class.
		refreshLayout.setOnRefreshListener(new VenueRefreshListener(this));
	}

	@Override
	protected void loadData() {
		// Comparing "" with equalsIgnoreCase matches only the empty string, so both null and ""
		// take the local branch.
		if (cityId != null && !"".equalsIgnoreCase(cityId)) {
			// No adapter is set here; the list is filled once a message with value 31 and code 1
			// reaches onEventMainThread.
			apiClient.getCityBadmintonCourt(cityId);
		}else{
			venueBean = new VenueBean();
			venueBean.errDesc = new ArrayList<Venue>();
			Venue venue = new Venue();
			venue.ID = "10";
			venue.Name = "南山智园羽毛球场";
			venue.Count = "110";
			// The same Venue instance is added eight times, so the adapter gets eight rows that
			// share one object with ID "10" and Count "110".
			venueBean.errDesc.add(venue);
			venueBean.errDesc.add(venue);
			venueBean.errDesc.add(venue);
			venueBean.errDesc.add(venue);
			venueBean.errDesc.add(venue);
			venueBean.errDesc.add(venue);
			venueBean.errDesc.add(venue);
			venueBean.errDesc.add(venue);
			VenueAdapter adapter = new VenueAdapter(this, venueBean.errDesc,venueId);
			recyclerView.setAdapter(adapter);
			refreshLayout.setRefreshing(false);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child result of 100 is passed back as result 888888 and this screen closes, so the
		// caller sees the outcome as well.
		if (resultCode == 100) {
			setResult(888888);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ny_venue:
			// Capture opens only when a BleManager instance exists. selectedVenue stays null until
			// a message with value 63 and code 1 sets it.
			if (BleManager.instance != null) {
				ActivityNavigator.startCapture(this,selectedVenue);
			} else {
				ToastUtil.showToastResource(this, R.string.sy_lyqwqljsbsb, Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	/**
	 * EventBus delivers these events on the main thread, which is why the adapter and the refresh
	 * state are changed directly here.
	 */
	public void onEventMainThread(DeviceMessage message) {
		if (message.value == 31) {
			switch (message.code) {
			case 1:
				LogUtils.w("=="+message.text);
				venueBean = new VenueBean();
				// The fresh VenueBean serves as the target for fromJson. A null result leaves the
				// current adapter in place and only logs.
				venueBean = (VenueBean) HashUtils.fromJson(message.text, venueBean);
				if (venueBean != null) {
					VenueAdapter adapter = new VenueAdapter(this, venueBean.errDesc,venueId);
					recyclerView.setAdapter(adapter);
					refreshLayout.setRefreshing(false);
				}else {
					LogUtils.w("===错误=====");
				}
				break;
			}
		} else if (message.value == 63) {
			switch (message.code) {
			case 1:
				// Stores the venue that onClick later passes to the capture screen.
				selectedVenue = message.venue;
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Paired with the register call in onResume, so events posted while the screen is paused
		// are not received.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		EventBus.getDefault().register(this);
	}
	
	/**
	 * These static accessors expose private fields to any caller that holds a VenueActivity.
	 */
	public static SwipeRefreshLayout getRefreshLayout(VenueActivity activity) {
		return activity.refreshLayout;
	}
	
	public static SportApiClient getApiClient(VenueActivity activity) {
		return activity.apiClient;
	}
	
	public static String getCityId(VenueActivity activity) {
		return activity.cityId;
	}
}
