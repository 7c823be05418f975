/*
 * Logs the upload reply and posts it on code 6. The body is sent with status 1 for a zero ret
 * field and with status 0 otherwise. A failed request posts nothing, so subscribers receive no
 * code 6 event in that case.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class UploadHeadImageCallback extends RequestCallBack<String> {
    final SportApiClient api;

    UploadHeadImageCallback(SportApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        LogUtils.w("HttpUtils-------uploadHeadImage+result=" + result);
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            EventBus.getDefault().post(new DeviceMessage(result, 1, 6));

        } else {
            EventBus.getDefault().post(new DeviceMessage(result, 0, 6));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
