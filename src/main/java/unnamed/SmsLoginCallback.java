/*
 * On an accepted reply, copies every cookie from the shared HTTP client into a freshly cleared
 * PreferencesCookieStore and sets the user id from the uid cookie and the member id from the id
 * cookie. It then reads errDesc from the JSON body as the city id, saves it under
 * PrefsUtil.cityKey and posts it. SportApiClient.cookieStore is also set to the client's own
 * cookie store.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the SMS login response. Posts code 1 with status 1 on success and status 0 on a server
 * rejection or a network failure.
 */
class SmsLoginCallback extends RequestCallBack<String> {
    final SportApiClient api;

    SmsLoginCallback(SportApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        LogUtils.w("===短信登录======" + result);
        if (result.contains("\"ret\":\"0\"")) {
            // The cast to DefaultHttpClient gives access to getCookieStore; a client of any other
            // class would throw ClassCastException here.
            DefaultHttpClient httpClient = (DefaultHttpClient) SportApiClient.httpUtils.getHttpClient();
            SportApiClient.cookieStore = httpClient.getCookieStore();
            List<Cookie> cookies = httpClient.getCookieStore().getCookies();
            PreferencesCookieStore cookieStore = new PreferencesCookieStore(AppContextUtil.getAppContext());
            // Clearing first leaves only this login's cookies persisted, with none kept from an
            // earlier session.
            cookieStore.clear();
            for (Cookie cook : cookies) {
                cookieStore.addCookie(cook);
                if (cook.getName().contentEquals("uid")) {
                    //判断Cookie中是否存在UserID
                    SportApiClient.setUserId(cook.getValue());
                }
                // This check is independent of the uid check, so one pass can set both values. The
                // else log fires for every cookie not named id, including the uid cookie.
                if (cook.getName().contentEquals("id")) {
                    //判断Cookie中是否存在UserID
                    SportApiClient.memberId = cook.getValue();
                    LogUtils.w("=======用户ID存在====" + SportApiClient.memberId);
                } else {
                    LogUtils.w("=======用户ID不存在====");
                }
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The value is not used; getString throws JSONException when ret is missing, which
                // skips the city id update and the success post.
                jsonObject.getString("ret");

                SportApiClient.cityId = jsonObject.getString("errDesc");

                //将errDesc 存储到配置中
                PrefsUtil.putString(AppContextUtil.getAppContext(), PrefsUtil.cityKey, SportApiClient.cityId);

                EventBus.getDefault().post(new DeviceMessage(SportApiClient.cityId, 1, 1));
            }

            catch (JSONException e) {
                // Only the stack trace is printed, so a body that fails to parse posts no code 1
                // event at all.
                e.printStackTrace();
            }
        } else {
            // A rejected reply sends the whole body with status 0, the same status the network
            // failure path uses.
            EventBus.getDefault().post(new DeviceMessage(result, 0, 1));
        }
    }

    /**
     * Network failures post status 0 with the error text.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        EventBus.getDefault().post(new DeviceMessage(msg, 0, 1));
    }
}
