/*
 * Runnable for the splash screen that asks the API client to refresh the login when needed. It
 * stores the activity but does not use it.
 */
package unnamed;

import com.zalriro.sotx.activity.SplashActivity;

public class SplashInitRunnable implements Runnable {
    final SplashActivity activity;

    public SplashInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SportApiClient.refreshLoginIfNeeded();
    }
}
