/*
 * Posts the outcome of a request on code 46. A zero ret field sends the full body with status 1,
 * any other reply sends an empty body with status 0, and a failed request sends status -1.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SoftVersionCallback extends RequestCallBack<String> {
    final SportApiClient api;

    SoftVersionCallback(SportApiClient api) {
        this.api = api;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        EventBus.getDefault().post(new DeviceMessage("", -1, 46));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            EventBus.getDefault().post(new DeviceMessage(responseInfo.result, 1, 46));
        } else {
            EventBus.getDefault().post(new DeviceMessage("", 0, 46));
        }
    }
}
