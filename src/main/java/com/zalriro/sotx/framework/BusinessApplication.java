package com.zalriro.sotx.framework;

import com.zalriro.sotx.application.MyApplication;

/**
 * App-wide teardown on exit: stops the app's pending main-thread work before the activities close.
 */
public class BusinessApplication {

	public static void exit() {
		MyApplication.getInstance().getHandler().removeCallbacksAndMessages(null);
	}
}
