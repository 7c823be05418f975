/*
 * Handles the reply to SportApiClient.getBadmintonCourtRank and reposts it on the default EventBus
 * as a DeviceMessage with code 25. A failed request posts status -1 with the exception text. A
 * body containing "ret":"0" posts status 1 with the raw body, and any other body posts status 0
 * with the raw body. Every successful reply is logged first.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class BadmintonCourtRankCallback extends RequestCallBack<String> {
    final SportApiClient api;

    BadmintonCourtRankCallback(SportApiClient apiClient)
    {
        this.api = apiClient;
    }

    //服务器不给力的情况
    public void onFailure(HttpException error, String msg)
    {
        EventBus eventBus = EventBus.getDefault();
        DeviceMessage message = new DeviceMessage(error.toString(), -1, 25);
        eventBus.post(message);
    }

    //访问正常
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        String jsonstring = responseInfo.result;
        LogUtils.w("+======获取球馆排行榜" + jsonstring);
        // This is a substring test on the unparsed text, so a body with "ret":"0" anywhere in it,
        // even nested, counts as success.
        if (responseInfo.result.contains("\"ret\":\"0\""))
        {
            EventBus successBus = EventBus.getDefault();
            DeviceMessage successMessage = new DeviceMessage(jsonstring, 1, 25);
            successBus.post(successMessage);
            return;
        }
        EventBus failureBus = EventBus.getDefault();
        DeviceMessage failureMessage = new DeviceMessage(jsonstring, 0, 25);
        failureBus.post(failureMessage);
    }
}
