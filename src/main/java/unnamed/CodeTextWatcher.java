/*
 * Enables LoginActivity's login button only while the code field is non-empty and the trimmed
 * phone field has exactly 11 characters; any other state disables it.
 */
package unnamed;

import android.text.Editable;

import com.zalriro.sotx.activity.LoginActivity;

public class CodeTextWatcher extends TextWatcherBase
{
    final LoginActivity activity;

    public CodeTextWatcher(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s)
    {
        if ((s.length() > 0) && (LoginActivity.getPhoneEdit(this.activity).getText().toString().trim().length() == 11))
        {
            LoginActivity.getLoginButton(this.activity).setEnabled(true);
            return;
        }
        LoginActivity.getLoginButton(this.activity).setEnabled(false);
    }
}
