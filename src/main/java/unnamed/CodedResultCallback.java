/*
 * Reply handler whose EventBus code is chosen by the caller, so one class serves several requests.
 * Each outcome posts a DeviceMessage with that code: the whole body and status 1 for a zero ret
 * field, an empty body and status 0 for any other reply, and an empty body and status -1 when the
 * request fails.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CodedResultCallback extends RequestCallBack<String> {
    final SportApiClient api;
    private final int code;

    CodedResultCallback(SportApiClient api, int code) {
        this.api = api;
        this.code = code;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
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
