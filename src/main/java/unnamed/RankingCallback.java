/*
 * Handles the reply to SportApiClient.getDefaultRankByType and logs the body. It then posts a
 * DeviceMessage with code 33 on the default EventBus: status 1 with the raw body when the body
 * contains "ret":"0", and status 0 with the raw body otherwise.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RankingCallback extends RequestCallBack<String> {
    final SportApiClient api;

    RankingCallback(SportApiClient apiClient)
    {
        this.api = apiClient;
    }

    public void onFailure(HttpException error, String msg)
    {
    }

    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        String jsonstring = responseInfo.result;
        Logger.debug("HttpUtils-------getRanking", "result=" + jsonstring);
        // The match needs the exact text "ret":"0"; any other reply, including an empty body,
        // posts status 0.
        if (responseInfo.result.contains("\"ret\":\"0\""))
        {
            EventBus successBus = EventBus.getDefault();
            DeviceMessage successMessage = new DeviceMessage(jsonstring, 1, 33);
            successBus.post(successMessage);
            return;
        }
        EventBus failureBus = EventBus.getDefault();
        DeviceMessage failureMessage = new DeviceMessage(jsonstring, 0, 33);
        failureBus.post(failureMessage);
    }
}
