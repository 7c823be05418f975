/*
 * ShareSDK callback for WeChat login that shows each outcome in the activity's register text view.
 * On completion it passes the platform's stored token and user id with type "3" to the account
 * manager's qqLogin, then removes the authorization of the activity's platform when it is set and
 * valid.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalriro.sotx.activity.LoginActivity;

import java.util.HashMap;

public class WeChatLoginListener
        implements PlatformActionListener
{
    final LoginActivity activity;

    public WeChatLoginListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onCancel(Platform platform, int action)
    {
        LoginActivity.getRegisterText(this.activity).setText("微信取消");
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap)
    {
        LoginActivity.getRegisterText(this.activity).setText("微信成功");
        String token = platform.getDb().getToken();
        String userId = platform.getDb().getUserId();
        // This is the same login call the other listener makes; only the third argument differs,
        // "3" here and "1" there.
        LoginActivity.getAccountManager(this.activity).qqLogin(token, userId, "3");
        if ((LoginActivity.getPlatform(this.activity) != null) && (LoginActivity.getPlatform(this.activity).isValid())) {
            LoginActivity.getPlatform(this.activity).removeAccount();
        }
    }

    public void onError(Platform platform, int action, Throwable throwable)
    {
        // On error, the throwable's message text is shown as it is.
        LoginActivity.getRegisterText(this.activity).setText(throwable.getMessage());
    }
}
