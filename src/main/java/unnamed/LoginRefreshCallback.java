/*
 * Reacts to the daily refreshLogin request. On both outcomes it calls
 * SportApiClient.loadLoginState, which rebuilds the cookie state and posts code 0. Only a body
 * containing "ret":"0" records today's day of month, so a failed refresh is tried again on the
 * next call.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Date;

class LoginRefreshCallback extends RequestCallBack<String> {
    @Override
    public void onFailure(HttpException error, String msg) {
        SportApiClient.loadLoginState();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo.result.contains("\"ret\":\"0\"")) {//登录成功
            // Date.getDate() is the day of the month; refreshLoginIfNeeded compares against this
            // value, so storing it skips further refreshes until the day number changes.
            PrefsUtil.putInt(AppContextUtil.getAppContext(), PrefsUtil.loginDayKey, new Date().getDate());

            SportApiClient.loadLoginState();
        } else {//登陆失败

            SportApiClient.loadLoginState();
        }
    }
}
