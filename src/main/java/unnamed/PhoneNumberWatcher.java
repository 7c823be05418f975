package unnamed;

import android.text.Editable;

import com.zalriro.sotx.activity.LoginActivity;

public class PhoneNumberWatcher extends TextWatcherBase
{
    final LoginActivity activity;

    public PhoneNumberWatcher(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s)
    {
        if (HashUtils.isPhoneNumber(s.toString().trim()))
        {
            // The button is enabled only when the text passes HashUtils.isPhoneNumber and the counter is
            // exactly 60 or 0; every other case disables it.
            if ((LoginActivity.getSecondsLeft(this.activity) == 60) || (LoginActivity.getSecondsLeft(this.activity) == 0))
            {
                LoginActivity.getCodeButton(this.activity).setEnabled(true);
                return;
            }
        }
        else
        {
            LoginActivity.getCodeButton(this.activity).setEnabled(false);
            return;
        }
        LoginActivity.getCodeButton(this.activity).setEnabled(false);
    }
}
