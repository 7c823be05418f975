/*
 * Feeds the WebView's load progress into the activity's progress bar. The bar hides at 100 and
 * shows for any other value, so it reappears when a new page starts loading. Each update is also
 * logged at debug level.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalriro.sotx.activity.WebActivity;

public class WebProgressChromeClient extends WebChromeClient {
    final WebActivity activity;

    public WebProgressChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        WebActivity.getProgressBar(this.activity).setProgress(newProgress);
        if (newProgress == 100) {
            WebActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        } else {
            WebActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);
        }
        Log.d("===================tester", "newProgress=" + newProgress);
    }
}
