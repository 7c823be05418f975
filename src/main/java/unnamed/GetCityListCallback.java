/*
 * Handles the reply to SportApiClient.getCityList and reposts it on the default EventBus as a
 * DeviceMessage with code 30. Unlike the sibling callbacks, only the success case carries the
 * body: a failed request and a reply without "ret":"0" both post an empty string, with status -1
 * and 0 respectively. Subscribers can read the status and nothing else in those cases.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class GetCityListCallback extends RequestCallBack<String> {
    final SportApiClient api;

    GetCityListCallback(SportApiClient apiClient)
    {
        this.api = apiClient;
    }

    public void onFailure(HttpException error, String msg)
    {
        // Only msg is logged; the HttpException is not passed to subscribers.
        LogUtils.w("===========" + msg);
        EventBus eventBus = EventBus.getDefault();
        DeviceMessage message = new DeviceMessage("", -1, 30);
        eventBus.post(message);
    }

    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        LogUtils.w("===========" + responseInfo.result);
        if (responseInfo.result.contains("\"ret\":\"0\""))
        {
            EventBus successBus = EventBus.getDefault();
            DeviceMessage successMessage = new DeviceMessage(responseInfo.result, 1, 30);
            successBus.post(successMessage);
            LogUtils.w("====fasong=======" + responseInfo.result);
            return;
        }
        EventBus failureBus = EventBus.getDefault();
        // The body is dropped here, so a server-side error text never reaches subscribers.
        DeviceMessage failureMessage = new DeviceMessage("", 0, 30);
        failureBus.post(failureMessage);
    }
}
