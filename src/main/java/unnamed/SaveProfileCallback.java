/*
 * Logs the profile save reply and posts it on code 7. The body is sent with status 1 for a zero
 * ret field and with status 0 otherwise. A failed request posts the exception's toString text with
 * status -1, so subscribers get an error description rather than an empty string.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class SaveProfileCallback extends RequestCallBack<String> {
    final SportApiClient api;
    SaveProfileCallback(SportApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        LogUtils.w("=======保存个人信息请求结果=======" + result);
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            EventBus.getDefault().post(new DeviceMessage(result, 1, 7));
        } else {
            EventBus.getDefault().post(new DeviceMessage(result, 0, 7));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        EventBus.getDefault().post(new DeviceMessage(error.toString(), -1, 7));
    }
}
