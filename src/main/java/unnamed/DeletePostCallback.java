/*
 * Forwards a request's result to a ResponseHandler instead of the EventBus. The raw body goes to
 * onSuccess when it contains a zero ret field, any other reply calls onError, and a failed HTTP
 * request calls onNetworkFailure, which the handler may leave as a no-op.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeletePostCallback extends RequestCallBack<String> {
    final SportApiClient api;
    private final ResponseHandler listener;

    DeletePostCallback(SportApiClient api, ResponseHandler listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            listener.onSuccess(responseInfo.result);
        } else {
            listener.onError();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        listener.onNetworkFailure();
    }
}
