/*
 * Stores downloaded sport data. Unless the reply is exactly the empty-list response, it writes
 * deviceMac to the TimeStore sign (updating an existing sign or inserting a new one), parses the
 * body with the shared Gson and hands the result to SportApiClient.saveSportData. A failed request
 * logs and clears the application's syncingSportData flag.
 */
package unnamed;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.SportMainBeansNew;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class SportDataSyncCallback extends RequestCallBack<String> {

    private final String deviceMac;

    final SportApiClient api;

    SportDataSyncCallback(SportApiClient api, String deviceMac) {
        this.api = api;
        this.deviceMac = deviceMac;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        Logger.debug("DeviceMac","同步成功"+json);
        // This is an exact text comparison, so an empty list formatted any other way, with spaces
        // or reordered keys, goes on to be parsed.
        if (!json.contentEquals("{\"ret\":\"0\",\"errDesc\":[]}")) {
            // The sign is written before parsing, so it changes even when errDesc is null and
            // nothing is saved.
            if (TimeStore.hasTimeSign()) {
                TimeStore.updateTimeSign(deviceMac);
            } else {
                TimeStore.insertTimeSign(deviceMac);
            }
            SportMainBeansNew sportData = SportApiClient.gson.fromJson(json, SportMainBeansNew.class);

            if (sportData.errDesc != null) {
                Logger.debug("DeviceMac","同步成功"+sportData.errDesc.Data.size());
                api.saveSportData(sportData);
            }
        }
    }

    @Override
    public void onFailure(final HttpException error, final String msg) {
        LogUtils.w("=========服务器请求失败==========" + error + "||||" + msg);

        MyApplication.getInstance().syncingSportData = false;
    }
}
