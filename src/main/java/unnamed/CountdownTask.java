/*
 * Each timer run lowers LoginActivity's seconds counter by one, then sends message 0 to the
 * activity's handler, which updates the code button on the handler's thread.
 */
package unnamed;

import com.zalriro.sotx.activity.LoginActivity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask
{
    final LoginActivity activity;

    public CountdownTask(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        LoginActivity.setSecondsLeft(this.activity, LoginActivity.getSecondsLeft(this.activity) - 1);
        this.activity.handler.sendEmptyMessage(0);
    }
}
