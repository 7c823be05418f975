package unnamed;

import com.zalriro.sotx.activity.MainActivity;

class MomentRefreshRunnable implements Runnable
{
    final MomentRefreshCallback activity;

    MomentRefreshRunnable(MomentRefreshCallback activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // The field named activity holds the callback; the outer MainActivity is reached through
        // it.
        MainActivity.getVibrator(this.activity.activity).cancel();
        this.activity.activity.shakeDetector.register();
    }
}
