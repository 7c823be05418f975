/*
 * Handles the server's firmware version reply. On failure it shows a no-network toast and makes
 * the update layout focusable and clickable again. On success it either reuses the saved firmware
 * path, when the reply contains a fixed error marker, or parses the JSON into UpdatedeviceBean.
 * When the parsed bean has errDesc, it stores the version, download URL and file name on the
 * activity and asks the user to confirm.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.UpdateDeviceActivity;
import com.zalriro.sotx.beans.UpdatedeviceBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class UpdateDeviceVersionCallback extends RequestCallBack<String> {
    final UpdateDeviceActivity activity;
    private String forceUpdate;

    public UpdateDeviceVersionCallback(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        Toast.makeText(this.activity.getApplicationContext(), ResourceUtils.getStringRes(this.activity.getApplicationContext(), R.string.nonetwork), Toast.LENGTH_SHORT).show();
        // Restoring focus and clicks lets the user retry.
        UpdateDeviceActivity.getUpdateLayout(this.activity).setFocusable(true);
        UpdateDeviceActivity.getUpdateLayout(this.activity).setClickable(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String info = responseInfo.result;
        // Gson is created lazily on the activity and reused for later replies.
        if (this.activity.gson == null) {
            this.activity.gson = new Gson();
        }
        // The marker is checked before parsing. On a match, the saved UPDATEDEVICE_PATH preference
        // replaces the static path, falling back to the current value, and the popup opens with
        // that file.
        if (info.contains("参数错误!")) {
            UpdateDeviceActivity.firmwarePath = PrefsUtil.getString(this.activity, "UPDATEDEVICE_PATH", UpdateDeviceActivity.firmwarePath);
            UpdateDeviceActivity.showUpdatePopupFor(this.activity);
            return;
        }
        UpdatedeviceBean bean = this.activity.gson.fromJson(info, UpdatedeviceBean.class);
        if (bean.errDesc != null) {
            this.activity.currentVersion = bean.errDesc.Version;
            this.forceUpdate = bean.errDesc.ForceUpdate;
            this.activity.downloadUrl = bean.errDesc.Path;
            // The file name is the last path segment of the URL: .../fw/app_2.zip gives app_2.zip.
            String[] splitUrl = this.activity.downloadUrl.split("/");
            this.activity.fileName = splitUrl[splitUrl.length - 1];
            // With no known device version, confirmation needs a live BleManager; without one, the
            // first_sync_history toast is shown instead. With a known version, confirmation is
            // shown directly.
            if (UpdateDeviceActivity.getVersion(this.activity).contentEquals("")) {
                if (BleManager.instance == null) {
                    ToastUtil.showToastResource(this.activity, R.string.first_sync_history, Toast.LENGTH_SHORT);
                } else {
                    UpdateDeviceActivity.showConfirmDialogFor(this.activity);
                }
            } else {
                UpdateDeviceActivity.showConfirmDialogFor(this.activity);
            }
        } else {
            // A reply with no errDesc shows the no_new_firmware toast.
            ToastUtil.showToastResource(this.activity, R.string.no_new_firmware, Toast.LENGTH_SHORT);
        }
    }
}
