/*
 * Posts the outcome of a request under a code chosen by the caller. A zero ret field sends the
 * full body with status 1 and any other reply sends an empty body with status 0. A failed request
 * logs a warning and sends an empty body with status -1.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class TrendsListCallback extends RequestCallBack<String> {
    final SportApiClient api;
    private final int code;

    TrendsListCallback(SportApiClient api, int code) {
        this.api = api;
        this.code = code;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.w("===TRENDS_LIST_URL==onFailure==");
        EventBus.getDefault().post(new DeviceMessage("", -1, code));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            EventBus.getDefault().post(new DeviceMessage(responseInfo.result, 1, code));
        } else {
            EventBus.getDefault().post(new DeviceMessage("", 0, code));
        }
    }
}
