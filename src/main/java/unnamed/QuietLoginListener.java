/*
 * ShareSDK login callback that does its work only on completion. It reads the token and user id
 * that the platform stores, passes them with type "1" to the account manager's qqLogin, and then
 * removes the authorization of the activity's platform if one is set and valid. Cancel and error
 * are ignored, so the user sees nothing for them.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalriro.sotx.activity.LoginActivity;

import java.util.HashMap;

public class QuietLoginListener
        implements PlatformActionListener
{
    final LoginActivity activity;

    public QuietLoginListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onCancel(Platform platform, int action) {}

    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap)
    {
        String token = platform.getDb().getToken();
        String userId = platform.getDb().getUserId();
        LoginActivity.getAccountManager(this.activity).qqLogin(token, userId, "1");
        // The platform checked here is the activity's own, not the callback's platform argument,
        // and it may be null.
        if ((LoginActivity.getPlatform(this.activity) != null) && (LoginActivity.getPlatform(this.activity).isValid())) {
            LoginActivity.getPlatform(this.activity).removeAccount();
        }
    }

    public void onError(Platform platform, int action, Throwable throwable) {}
}
