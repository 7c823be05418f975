/*
 * Blurs the activity's source bitmap with argument 20 and stores the result as the blurred bitmap.
 * It then hands the display step to SetTargetImageRunnable on the UI thread.
 */
package unnamed;

import com.zalriro.sotx.activity.SetTargetActivity;

public class SetTargetLoadRunnable implements Runnable {
    final SetTargetActivity activity;

    public SetTargetLoadRunnable(SetTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SetTargetActivity.getSourceBitmap(this.activity) != null) {
            SetTargetActivity.setBlurredBitmap(this.activity, new BitmapBlur().blur(SetTargetActivity.getSourceBitmap(this.activity), 20, SetTargetActivity.getBackgroundImage(this.activity)));
        }
        // Posted even when there is no source bitmap, because the UI runnable does its own null
        // check.
        this.activity.runOnUiThread(new SetTargetImageRunnable(this));
    }
}
