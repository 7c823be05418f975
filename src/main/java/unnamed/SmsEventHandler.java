/*
 * SMS SDK event callback that handles failures only. For any result other than -1, it treats data
 * as a Throwable, prints it, and tries to read a status and a detail from its message as JSON,
 * logging both as a warning when they are usable.
 */
package unnamed;

import android.text.TextUtils;

import cn.smssdk.EventHandler;

import com.zalriro.sotx.activity.LoginActivity;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsEventHandler
        extends EventHandler
{
    final LoginActivity activity;

    public SmsEventHandler(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void afterEvent(int event, int result, Object data)
    {
        // Only -1 returns early; every other result reaches the cast below, so data must be a
        // Throwable there.
        if (result == -1) {
            return;
        }
        ((Throwable)data).printStackTrace();
        Throwable throwable = (Throwable)data;
        int status = -1;
        String detail = "";
        try
        {
            // the error message carries a JSON body with status and detail
            JSONObject json = new JSONObject(throwable.getMessage());
            detail = json.optString("detail");
            status = json.optInt("status");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Logging needs a positive status and a non-empty detail. A message that is not JSON
        // leaves status at -1, so nothing is logged; a message with status 5 and some detail text
        // is logged.
        if ((status > 0) && (!TextUtils.isEmpty(detail))) {
            LogUtils.w("==错误代码==" + status + "==错误描述==" + detail);
        }
    }
}
