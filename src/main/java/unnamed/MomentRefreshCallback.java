package unnamed;

import android.os.Handler;

import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.fragment.MomentFragment;

public class MomentRefreshCallback implements ShakeListener
{
    final MainActivity activity;

    public MomentRefreshCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onShake()
    {
        // Acts only while the tab with that id is checked and MomentFragment is in speed mode.
        if ((MainActivity.getTabGroup(this.activity).getCheckedRadioButtonId() == 2131492953) && (MomentFragment.isSpeedMode))
        {
            this.activity.shakeDetector.unregister();
            this.activity.vibrate();
            // The Handler binds to the calling thread's looper; after 2000 ms the runnable cancels
            // vibration and restarts shakeDetector.
            new Handler().postDelayed(new MomentRefreshRunnable(this), 2000L);
            MomentFragment.shareScreenshot();
        }
    }
}
