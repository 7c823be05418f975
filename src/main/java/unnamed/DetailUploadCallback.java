/*
 * Handles the reply to the detail upload from DetailSyncHandler.uploadDetails. When the raw reply
 * contains "ret":"0", it sets IsDetialUpLoaded to 1 on each given day and saves it. A failure is
 * only logged, so those days stay at 0 and are queried again by the next upload.
 */
package unnamed;

import com.zalriro.sotx.beans.MainTable;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class DetailUploadCallback extends RequestCallBack<String> {
    final DetailSyncHandler owner;
    /**
     * A raw List holding the MainTable days queried for the upload, including any that had no
     * detail rows.
     */
    private final List tables;

    DetailUploadCallback(DetailSyncHandler handler, List list) {
        super();
        owner = handler;
        tables = list;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.info("onFailure", "上传失败" + error.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        Logger.info("onSuccess", FileUtil.unescapeUnicode(info.result));
        if (info.result.contains("\"ret\":\"0\"")) {
            for (int i = 0; i < tables.size(); i++) {
                MainTable item = (MainTable) tables.get(i);
                item.setIsDetialUpLoaded("1");
                DataBaseUtils.saveOrUpdate(item, item.getdate());
            }
        }
    }
}
