/*
 * Handles the firmware file download. On failure it logs the error and shows a long toast. On
 * success it records the file path, opens the update popup, reads the file's bytes onto the
 * activity, and unzips the file into the update folder when its name ends in .zip.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.UpdateDeviceActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class UpdateDeviceFileCallback extends RequestCallBack<File> {
    final UpdateDeviceActivity activity;

    public UpdateDeviceFileCallback(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.i(error.toString() + msg);
        Toast.makeText(this.activity.getApplicationContext(), ResourceUtils.getStringRes(this.activity.getApplicationContext(), R.string.updatefirmwarefailed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        File response = responseInfo.result;
        LogUtils.w("下载成功" + response.getAbsolutePath());
        // The path is kept both in a static field and under the UPDATEDEVICE_PATH preference.
        // UpdateDeviceVersionCallback reads that preference when the server rejects the request
        // parameters.
        UpdateDeviceActivity.firmwarePath = response.getAbsolutePath();
        PrefsUtil.putString(this.activity, "UPDATEDEVICE_PATH", UpdateDeviceActivity.firmwarePath);
        LogUtils.w("保存路径" + UpdateDeviceActivity.firmwarePath);
        UpdateDeviceActivity.showUpdatePopupFor(this.activity);
        // The raw bytes are read after the popup is shown. UpdateDeviceHandler forwards device
        // responses only once this data is non-null.
        UpdateDeviceActivity.setFirmwareData(this.activity, ProtocolUtil.readRawBytes(0, response, this.activity.getApplicationContext()));
        if (UpdateDeviceActivity.firmwarePath.endsWith(".zip")) {
            try {
                // Zip and I/O errors are printed and swallowed. A bad archive therefore leaves the
                // raw bytes loaded and the popup open.
                FileUtil.unzip(new File(UpdateDeviceActivity.firmwarePath), StoragePaths.appDir + "update/");
            } catch (ZipException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
