/*
 * Static helpers that open the app's screens from a calling Activity with explicit intents,
 * passing any input as intent extras whose keys must match what each target screen reads. Five of
 * them follow startActivity with overridePendingTransition to slide the new screen in from the
 * right; the capture, web, post and trend helpers and openWebsite use the default transition.
 * startCapture and startVenue start for a result, so the caller gets the outcome in its own
 * onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.AdviceActivity;
import com.zalriro.sotx.activity.CaptureActivity;
import com.zalriro.sotx.activity.FastUseActivity;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.activity.MyTrendActivity;
import com.zalriro.sotx.activity.PersonalInfoActivity;
import com.zalriro.sotx.activity.PostActivity;
import com.zalriro.sotx.activity.VenueActivity;
import com.zalriro.sotx.activity.WebActivity;
import com.zalriro.sotx.beans.Venue;

public class ActivityNavigator {

	
	public static void startMain(Activity fromActivity) {
		fromActivity.startActivity(new Intent(fromActivity, MainActivity.class));
		// overridePendingTransition takes effect only when called right after startActivity, so
		// this pair must stay in this order with nothing starting another screen between them.
		fromActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	public static void startCapture(Activity fromActivity, Venue venue) {
		Intent i = new Intent(fromActivity, CaptureActivity.class);
		i.putExtra("Venue", venue);
		// The result comes back to fromActivity's onActivityResult with request code 100, which
		// that method must check to pick out the capture result.
		fromActivity.startActivityForResult(i, 100);
	}

	public static void openWeb(Activity fromActivity, String url , String title) {
		Intent intent = new Intent(fromActivity, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		fromActivity.startActivity(intent);
	}

	public static void startVenue(FragmentActivity fromFragmentActivity, int requestCode, String cityId) {
		Intent intent = new Intent(fromFragmentActivity, VenueActivity.class);
		intent.putExtra("cityId", cityId);
		// The caller chooses requestCode and gets it back unchanged in onActivityResult, so it can
		// tell the venue result apart from other results.
		fromFragmentActivity.startActivityForResult(intent, requestCode);
		fromFragmentActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startAdvice(Activity fromActivity) {
		fromActivity.startActivity(new Intent(fromActivity, AdviceActivity.class));
		fromActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startFastUse(Activity fromActivity) {
		fromActivity.startActivity(new Intent(fromActivity, FastUseActivity.class));
		fromActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startPersonalInfo(Activity fromActivity) {
		fromActivity.startActivity(new Intent(fromActivity, PersonalInfoActivity.class));
		fromActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	public static void startPost(Activity fromActivity) {
		fromActivity.startActivity(new Intent(fromActivity, PostActivity.class));
	}

	public static void startMyTrend(Activity fromActivity) {
		fromActivity.startActivity(new Intent(fromActivity, MyTrendActivity.class));
	}
	
	public static void openWebsite(Activity fromActivity) {
		// 打开官方网站
		Intent intentWeb = new Intent();
		// An implicit VIEW intent lets the system pick an app that can show the URI, and
		// startActivity throws ActivityNotFoundException if no installed app can.
		intentWeb.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse("http://www.brandsite.example/");
		intentWeb.setData(content_url);
		fromActivity.startActivity(intentWeb);
	}
	
}
