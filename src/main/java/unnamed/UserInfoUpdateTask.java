package unnamed;

import android.os.Handler;

import com.zalriro.sotx.broadcast.GetUserInfoService;

/**
 * Asks the server for the user's profile (the reply is event 3), then comes back after
 * REFRESH_MS for the next refresh, for as long as the service lives.
 */
public class UserInfoUpdateTask implements Runnable {

	static final long REFRESH_MS = 10 * 60 * 1000;

	final GetUserInfoService service;

	public UserInfoUpdateTask(GetUserInfoService service) {
		this.service = service;
	}

	@Override
	public void run() {
		GetUserInfoService.getUserInfoManager(service).getUserInfo();
		Handler handler = GetUserInfoService.getHandler(service);
		if (handler != null) {
			// One pending refresh at a time, also when a start request posted this task again.
			handler.removeCallbacks(this);
			handler.postDelayed(this, REFRESH_MS);
		}
	}
}
