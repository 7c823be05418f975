/*
 * Posted to the UI thread by SetTargetLoadRunnable. It sets the blurred bitmap as the background
 * image when one was produced; otherwise it does nothing and the current background stays.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.zalriro.sotx.activity.SetTargetActivity;

class SetTargetImageRunnable implements Runnable {
    final SetTargetLoadRunnable setTargetLoadRunnable;

    SetTargetImageRunnable(SetTargetLoadRunnable setTargetLoadRunnable) {
        this.setTargetLoadRunnable = setTargetLoadRunnable;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void run() {
        if (SetTargetActivity.getBlurredBitmap(this.setTargetLoadRunnable.activity) != null) {
            SetTargetActivity.getBackgroundImage(this.setTargetLoadRunnable.activity).setImageBitmap(SetTargetActivity.getBlurredBitmap(this.setTargetLoadRunnable.activity));
        }
    }
}
