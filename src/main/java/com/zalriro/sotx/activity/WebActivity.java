/*
 * initView does all the work. It sets the title from the "title" extra and hides the navigation
 * bar's right button. It then gives the WebView a chrome client and a page client, both built with
 * this activity, before loading the "url" extra. getProgressBar exposes the private bar to those
 * helper classes. startWebActivity only forwards to ActivityNavigator.openWeb, and loadData is
 * empty because loading starts in initView.
 */
package com.zalriro.sotx.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseActivity;
import com.zalriro.sotx.view.NavigateView;

import unnamed.ActivityNavigator;
import unnamed.WebProgressChromeClient;
import unnamed.WebUrlClient;

/**
 * Shows the web page of extra "url" under the title of extra "title"; links open in place and a bar
 * shows the loading progress.
 */
public class WebActivity extends BaseActivity {

	private ProgressBar progressBar;

	public static void startWebActivity(Activity fromActivity, String url, String title) {
		ActivityNavigator.openWeb(fromActivity, url, title);
	}

	public static ProgressBar getProgressBar(WebActivity activity) {
		return activity.progressBar;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_web);
		NavigateView navigateView = (NavigateView) findViewById(R.id.navigateView);
		navigateView.setTitle(getIntent().getStringExtra("title"));
		navigateView.setRightHideBtn(true);
		progressBar = (ProgressBar) findViewById(R.id.pro_web);
		WebView webView = (WebView) findViewById(R.id.web);
		// Both clients are attached before loadUrl, so the first page's progress and link handling
		// already go through them.
		webView.setWebChromeClient(new WebProgressChromeClient(this));
		webView.setWebViewClient(new WebUrlClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void loadData() {
	}
}
