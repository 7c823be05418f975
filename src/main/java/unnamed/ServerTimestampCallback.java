/*
 * Compares the server's last upload time with the locally stored time sign. It starts a sport data
 * download from SportApiClient when the user is flagged as new or the server is ahead. The reply
 * is parsed with the shared Gson into GetUserUpdataTimeBean, and the application-wide
 * syncingSportData flag is set to true before each download call. A failed request only shows a
 * toast and logs, so no sync starts.
 */
package unnamed;

import android.content.Context;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.GetUserUpdataTimeBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ServerTimestampCallback extends RequestCallBack<String> {
    final SportApiClient api;
    private final Context context;

    ServerTimestampCallback(final SportApiClient api, final Context context) {
        this.api = api;
        this.context = context;
    }

    @Override
    public void onFailure(final HttpException error, final String msg) {
        ToastUtil.showToastApp("获取时间戳失败");
        Logger.debug("DeviceMac","服务器中的时间戳获取失败");
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            GetUserUpdataTimeBean updataTimeBean =
                    SportApiClient.gson.fromJson(responseInfo.result, GetUserUpdataTimeBean.class);
            if (updataTimeBean.errDesc != null) {
                long webdatatime;
                // An empty LastUploadTime counts as 0. Any other text is handed to Long.parseLong,
                // which throws NumberFormatException unless it is a decimal long.
                if (!updataTimeBean.errDesc.LastUploadTime
                        .contentEquals("")) {
                    webdatatime = Long.parseLong(updataTimeBean.errDesc.LastUploadTime);
                }
                else
                    webdatatime = 0;
                long datatime;
                // A missing local sign also counts as 0, so for an existing user any positive
                // server time triggers a download.
                if (TimeStore.getTimeSign() != null) {
                    datatime = Long.parseLong(TimeStore.getTimeSign());

                }
                else
                    datatime = 0;
                // The isNewUser preference defaults to true when unset, so a first run downloads
                // from the server time whatever the local sign holds.
                Logger.debug("shijianchuo", "datatime="+ datatime+";webdatatime=" + webdatatime);
                //如果是新用户
                if (PrefsUtil.getBoolean(context, "isNewUser", true)) {
                    Logger.debug("HttpUtils","444444");
                    MyApplication.getInstance().syncingSportData = true;
                    Logger.debug("HttpUtils","要同步数据");

                    // The download start is the server time as decimal text; it becomes "0" when
                    // the server value was empty.
                    api.downloadSportData(Long.toString(webdatatime));
                } else {
                    Logger.debug("HttpUtils","555555");
                    // Example: a local sign of 1000 and a server time of 2000 download from 2000,
                    // while equal values or a newer local sign skip the sync.
                    if (datatime < webdatatime) {
                        Logger.debug("HttpUtils","666666");
                        MyApplication.getInstance().syncingSportData = true;
                        Logger.debug("HttpUtils","要同步数据");

                        api.downloadSportData(Long.toString(webdatatime));
                    }
                }
            }
        }
    }
}
