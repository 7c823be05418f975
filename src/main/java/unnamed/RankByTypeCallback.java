/*
 * Logs the reply body and posts it on code 4, with status 1 for a zero ret field and status 0
 * otherwise. The body is kept in both cases. A failed request posts nothing, so subscribers
 * receive no code 4 event for it.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RankByTypeCallback extends RequestCallBack<String> {
    final SportApiClient api;

    RankByTypeCallback(SportApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Logger.debug("HttpUtils-------getRanking", "result=" + result);
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            EventBus.getDefault().post(new DeviceMessage(result, 1, 4));
        } else {

            EventBus.getDefault().post(new DeviceMessage(result, 0, 4));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
