/*
 * Reports the outcome of an add request to a BindListener and hands back the content and parent id
 * fixed at construction. On a zero ret field it first posts an empty DeviceMessage with status 1
 * and code 60, then calls onSuccess. A server rejection and a network failure both end in the
 * listener's onFailure.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AddResponseCallback extends RequestCallBack<String> {
    final SportApiClient api;
    private final BindListener listener;
    /**
     * Not sent anywhere by this class; it is only passed back as the first argument of
     * listener.onSuccess.
     */
    private final String content;
    private final String parentId;

    AddResponseCallback(SportApiClient api, BindListener listener, String content, String parentId) {
        this.api = api;
        this.listener = listener;
        this.content = content;
        this.parentId = parentId;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            // The event is posted before the listener is called, and only on success.
            EventBus.getDefault().post(new DeviceMessage("", 1, 60));

            listener.onSuccess(content, parentId);
        } else {
            listener.onFailure();
        }
    }
}
