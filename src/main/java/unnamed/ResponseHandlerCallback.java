/*
 * Routes a request result to a ResponseHandler in the same way as DeletePostCallback. The raw body
 * goes to onSuccess on a zero ret field, onError is called for other replies, and onNetworkFailure
 * is called when the request fails.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ResponseHandlerCallback extends RequestCallBack<String> {
    final SportApiClient api;
    private final ResponseHandler listener;

    ResponseHandlerCallback(SportApiClient api, ResponseHandler listener) {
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
