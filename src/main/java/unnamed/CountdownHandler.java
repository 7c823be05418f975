package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.LoginActivity;

/**
 * Message 0 is one countdown tick, sent by CountdownTask; handleMessage runs on the thread whose
 * looper this handler was created with.
 */
public class CountdownHandler extends Handler
{
    final LoginActivity activity;

    public CountdownHandler(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
                // While seconds remain, the button shows the count, so 12 becomes "12 s".
                if (LoginActivity.getSecondsLeft(this.activity) > 0)
                {
                    LoginActivity.getCodeButton(this.activity).setText(LoginActivity.getSecondsLeft(this.activity) + " s");
                    return;
                }
                // At zero the text is reset, the button re-enabled, the counter set back to 60 and
                // the timer task cancelled so no more ticks arrive.
                LoginActivity.getCodeButton(this.activity).setText(AppContextUtil.getStringRes(R.string.get_identify_code2));
                LoginActivity.getCodeButton(this.activity).setEnabled(true);
                LoginActivity.setSecondsLeft(this.activity, 60);
                LoginActivity.getCountdownTask(this.activity).cancel();
        }
    }
}
