/*
 * Keeps link navigation inside the WebView by loading each requested URL in the same view.
 * Returning true tells the WebView the load has been handled here.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.sotx.activity.WebActivity;

public class WebUrlClient extends WebViewClient {
    final WebActivity activity;

    public WebUrlClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
