/*
 * Posts code 54 events for a request reply, but on success it sends the integer given at
 * construction as text instead of the response body. A rejected reply posts an empty body with
 * status 0 and a failed request posts status -1.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class IntResultCallback extends RequestCallBack<String> {
    final SportApiClient api;
    private final int value;

    IntResultCallback(SportApiClient api, int value) {
        this.api = api;
        this.value = value;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        EventBus.getDefault().post(new DeviceMessage("", -1, 54));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            // value + "" gives the decimal text of the int; for example, 7 becomes "7".
            EventBus.getDefault().post(new DeviceMessage(value + "", 1, 54));

        } else {
            EventBus.getDefault().post(new DeviceMessage("", 0, 54));
        }
    }
}
