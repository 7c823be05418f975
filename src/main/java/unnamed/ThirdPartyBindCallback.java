package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * On success it posts code 60 with an empty payload, then passes the two constructor values to the
 * listener unchanged.
 */
class ThirdPartyBindCallback extends RequestCallBack<String> {
    final SportApiClient api;
    private final BindListener listener;
    private final String firstValue;
    private final String secondValue;

    ThirdPartyBindCallback(SportApiClient api, BindListener listener, String firstValue, String secondValue) {
        this.api = api;
        this.listener = listener;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Network failures and server rejections both end in listener.onFailure, and neither posts
        // an event.
        listener.onFailure();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            EventBus.getDefault().post(new DeviceMessage("", 1, 60));

            listener.onSuccess(firstValue, secondValue);
        } else {
            listener.onFailure();
        }
    }
}
