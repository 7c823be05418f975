/*
 * Handles the server reply to the daily-total upload that DetailSyncHandler starts. When the reply
 * shows success, it tells the handler to mark the sent days and stores the server's LastUploadTime
 * through TimeStore. In every case it posts a DeviceMessage on EventBus: code 0 on failure, code 1
 * on success, both with 13.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.zalriro.sotx.beans.GetUserUpdataTimeBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DailyUploadCallback extends RequestCallBack<String> {
    final DetailSyncHandler owner;

    DailyUploadCallback(DetailSyncHandler handler) {
        super();
        owner = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.debug("DeviceMac", "上传失败" + error.toString());
        Logger.debug("=============", "上传失败" + error.toString());
        EventBus.getDefault().post(new DeviceMessage("主界面数据上传失败", 0, 13));
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        Logger.debug("=============", "上传成功" + info.result);
        // This is a plain substring test on the raw JSON, so marking and time storage run only
        // when that exact text appears. The success event below is posted even when it does not.
        if (info.result.contains("\"ret\":\"0\"")) {
            // Message 188 is handled in DetailSyncHandler.handleMessage on the handler's looper,
            // which sets IsUpLoaded to 1 on each day of its uploadList.
            owner.sendEmptyMessage(188);
            GetUserUpdataTimeBean bean = new GetUserUpdataTimeBean();
            bean = (GetUserUpdataTimeBean) HashUtils.fromJson(info.result, bean);
            // Updates the stored time sign when one exists, otherwise inserts it.
            if (TimeStore.hasTimeSign()) {
                TimeStore.updateTimeSign(bean.errDesc.LastUploadTime);
            } else {
                TimeStore.insertTimeSign(bean.errDesc.LastUploadTime);
            }
        }
        EventBus.getDefault().post(new DeviceMessage("主界面数据上传成功", 1, 13));
    }
}
