/*
 * Handles a third-party login reply much like SmsLoginCallback. On a zero ret field it saves all
 * client cookies into a cleared PreferencesCookieStore, takes the user id from the uid cookie and
 * the member id from the id cookie, and reads errDesc as the city id. It then posts the full body
 * with status 1 and shows a success toast. A rejected reply posts the body with status 0 and shows
 * a toast that includes it.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class ThirdPartyLoginCallback extends RequestCallBack<String> {
    final SportApiClient api;

    ThirdPartyLoginCallback(SportApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Logger.info("HttpUtils", "onSuccess--result=========" + result);
        if (result.contains("\"ret\":\"0\"")) {
            DefaultHttpClient httpClient = (DefaultHttpClient) SportApiClient.httpUtils.getHttpClient();
            SportApiClient.cookieStore = httpClient.getCookieStore();
            List<Cookie> cookies = httpClient.getCookieStore().getCookies();
            PreferencesCookieStore cookieStore = new PreferencesCookieStore(
                    AppContextUtil.getAppContext());
            cookieStore.clear();

            // Each cookie is persisted whatever its name. The uid and id checks are separate, so
            // both values can be set in one pass.
            for (Cookie cook : cookies) {
                cookieStore.addCookie(cook);
                if (cook.getName().contentEquals("uid")) {
                    //判断Cookie中是否存在UserID
                    SportApiClient.setUserId(cook.getValue());
                }
                if (cook.getName().contentEquals("id")) {
                    //判断Cookie中是否存在UserID
                    SportApiClient.memberId = cook.getValue();
                }
            }
            // Unlike the SMS path, the city id is not saved to preferences. The success event and
            // toast come after this block, so they are sent even when the body does not parse as
            // JSON.
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The value is not used; a missing ret key jumps to the catch before cityId is
                // assigned, leaving the old value.
                jsonObject.getString("ret");

                SportApiClient.cityId = jsonObject.getString("errDesc");


            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new DeviceMessage(result, 1, 1));
            Toast.makeText(AppContextUtil.getAppContext(), "第三方登录成功", Toast.LENGTH_SHORT).show();
            } else {
            Logger.info("HttpUtils", "onSuccess--result=========" + result);

            EventBus.getDefault().post(new DeviceMessage(result, 0, 1));
            // The failure toast appends the whole reply body to its text.
            Toast.makeText(AppContextUtil.getAppContext(), "第三方登录失败============" + result, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Network failures post status 0 with the error text and show no toast.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        EventBus.getDefault().post(new DeviceMessage(msg, 0, 1));
    }
}
