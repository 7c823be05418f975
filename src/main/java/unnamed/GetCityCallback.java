/*
 * Handles the reply to SportApiClient.getCity and republishes it on the default EventBus as a
 * DeviceMessage with code 27. A failed request gives status -1 with the exception text. A body
 * containing "ret":"0" gives status 1, and any other body gives 0, both carrying the raw body. The
 * body is logged before the check.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class GetCityCallback extends RequestCallBack<String> {
    final SportApiClient api;

    GetCityCallback(SportApiClient apiClient)
    {
        this.api = apiClient;
    }

    public void onFailure(HttpException error, String msg)
    {
        EventBus eventBus = EventBus.getDefault();
        DeviceMessage message = new DeviceMessage(error.toString(), -1, 27);
        eventBus.post(message);
    }

    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        String jsonstring = responseInfo.result;
        LogUtils.w("===获取我的城市result===" + jsonstring);
        // The success test is a substring match on the unparsed body, with no space allowed around
        // the colon.
        if (responseInfo.result.contains("\"ret\":\"0\""))
        {
            EventBus successBus = EventBus.getDefault();
            DeviceMessage successMessage = new DeviceMessage(jsonstring, 1, 27);
            successBus.post(successMessage);
            return;
        }
        EventBus failureBus = EventBus.getDefault();
        DeviceMessage failureMessage = new DeviceMessage(jsonstring, 0, 27);
        failureBus.post(failureMessage);
    }
}
