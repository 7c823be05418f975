package unnamed;

import com.zalriro.sotx.activity.MainActivity;

class ShakeResumeRunnable implements Runnable
{
    final MomentShakeListener activity;

    ShakeResumeRunnable(MomentShakeListener activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // The field named activity holds the callback; the outer MainActivity is reached through
        // it.
        MainActivity.getVibrator(this.activity.activity).cancel();
        this.activity.activity.upgradeChecker.register();
    }
}
