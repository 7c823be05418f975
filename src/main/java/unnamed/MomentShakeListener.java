package unnamed;

import android.os.Handler;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.fragment.MomentFragment;

public class MomentShakeListener implements ShakeListener
{
    final MainActivity activity;

    public MomentShakeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onShake()
    {
        // Acts only while the tab with that id is checked and MomentFragment is in speed mode.
        if ((MainActivity.getTabGroup(this.activity).getCheckedRadioButtonId() == R.id.rb_activity_main_tab_moment) && (MomentFragment.isSpeedMode))
        {
            this.activity.shakeDetector.unregister();
            this.activity.vibrate();
            // The Handler binds to the calling thread's looper; after 2000 ms the runnable cancels
            // vibration and restarts shakeDetector.
            new Handler().postDelayed(new ShakeResumeRunnable(this), 2000L);
            MomentFragment.shareScreenshot();
        }
    }
}
