/*
 * Stops the vibration and registers the activity's shake detector again, so the next shake is
 * detected.
 */
package unnamed;

import com.zalriro.sotx.activity.MainActivity;

class ShakeResumeRunnable implements Runnable
{
    final MomentShakeListener listener;

    ShakeResumeRunnable(MomentShakeListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        MainActivity.getVibrator(this.listener.activity).cancel();
        this.listener.activity.shakeDetector.register();
    }
}
