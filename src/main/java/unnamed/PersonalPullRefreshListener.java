package unnamed;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.sotx.broadcast.GetUserInfoService;
import com.zalriro.sotx.fragment.PersonalFragment;

/**
 * Pull to refresh on the Personal tab: a start request makes GetUserInfoService ask for the
 * profile at once; its reply (event 3) refreshes the header and stops the spinner.
 */
public class PersonalPullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final PersonalFragment fragment;

	public PersonalPullRefreshListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.getActivity().startService(new Intent(fragment.getActivity(), GetUserInfoService.class));
	}
}
