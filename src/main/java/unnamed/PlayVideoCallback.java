package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reply to playVideo, which only counts a play on the server; no screen reads it.
 */
class PlayVideoCallback extends RequestCallBack<String> {
    final SportApiClient api;

    PlayVideoCallback(SportApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.debug("HttpUtils-------playVideo", "result=" + responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.debug("HttpUtils-------playVideo", "failure=" + msg);
    }
}
