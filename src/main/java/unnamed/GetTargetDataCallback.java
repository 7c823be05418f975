/*
 * Posts the outcome of a request on code 40 and logs each path under the GETTARGETDATA tag. A zero
 * ret field sends the body with status 1, any other reply sends an empty body with status 0, and a
 * failed request sends status -1.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class GetTargetDataCallback extends RequestCallBack<String> {
    final SportApiClient api;

    GetTargetDataCallback(SportApiClient api) {
        this.api = api;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The failure log text differs from the rejected-reply log below, so the two failure paths
        // can be told apart in logs.
        Logger.info("GETTARGETDATA","获取目标失败2");
        EventBus.getDefault().post(new DeviceMessage("", -1, 40));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            EventBus.getDefault().post(new DeviceMessage(responseInfo.result, 1, 40));
            Logger.info("GETTARGETDATA","获取目标成功");
        } else {
            EventBus.getDefault().post(new DeviceMessage("", 0, 40));
            Logger.info("GETTARGETDATA","获取目标失败1");
        }
    }
}
