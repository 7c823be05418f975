/*
 * Handles the reply to SportApiClient.getBadmintonRank and republishes it on the default EventBus
 * as a DeviceMessage with code 23. Its status is -1 with the exception text on a failed request, 1
 * with the raw body when the body contains "ret":"0", and 0 with the raw body otherwise.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BadmintonRankCallback extends RequestCallBack<String> {
    final SportApiClient api;

    BadmintonRankCallback(SportApiClient apiClient)
    {
        this.api = apiClient;
    }

    public void onFailure(HttpException error, String msg)
    {
        EventBus eventBus = EventBus.getDefault();
        DeviceMessage message = new DeviceMessage(error.toString(), -1, 23);
        eventBus.post(message);
    }

    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        String jsonstring = responseInfo.result;

        // Subscribers get the whole unparsed body in both the 1 and the 0 case, so any JSON
        // parsing happens on their side.
        if (responseInfo.result.contains("\"ret\":\"0\""))
        {
            EventBus successBus = EventBus.getDefault();
            DeviceMessage successMessage = new DeviceMessage(jsonstring, 1, 23);
            successBus.post(successMessage);
            return;
        }
        EventBus failureBus = EventBus.getDefault();
        DeviceMessage failureMessage = new DeviceMessage(jsonstring, 0, 23);
        failureBus.post(failureMessage);
    }
}
