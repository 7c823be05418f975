/*
 * Handles the reply of the data tab's firmware check. A failed request gives a no-network toast. A
 * reply holding the marker text is not parsed: the stored firmware path is restored and the
 * loading dialog opens. Any other reply is parsed with the fragment's Gson. A null errDesc means
 * there is no new firmware; otherwise the download URL and file name are stored on the fragment
 * before the confirm dialog opens.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.UpdatedeviceBean;
import com.zalriro.sotx.fragment.DataFragmentTwo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reply of the data tab's firmware check: a new version asks to update (ConfirmClickListener), none
 * gives a toast; a refused model flashes the file downloaded before.
 */
public class UpdateCheckCallback extends RequestCallBack<String> {
	final DataFragmentTwo dataFragmentTwo;

	public UpdateCheckCallback(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showToastResource(MyApplication.getInstance(), R.string.nonetwork, Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String info = responseInfo.result;
		// This check runs before the JSON parse, so a reply with this text never reaches fromJson.
		if (info.contains("参数错误!")) {
			// The current static path is passed along with the key, so the loading dialog sees the
			// stored path.
			DataFragmentTwo.firmwarePath = PrefsUtil.getString(MyApplication.getInstance(), "UPDATEDEVICE_PATH", DataFragmentTwo.firmwarePath);
			DataFragmentTwo.callShowLoadingDialog(this.dataFragmentTwo);
			return;
		}
		UpdatedeviceBean bean = DataFragmentTwo.getGson(this.dataFragmentTwo).fromJson(info, UpdatedeviceBean.class);
		if (bean.errDesc == null) {
			ToastUtil.showToastResource(MyApplication.getInstance(), R.string.no_new_firmware, Toast.LENGTH_SHORT);
			return;
		}
		this.dataFragmentTwo.downloadUrl = bean.errDesc.Path;
		// The file name is the last path segment: "a/b/fw2.zip" gives "fw2.zip", and a path with
		// no slash gives the whole path.
		String[] parts = bean.errDesc.Path.split("/");
		this.dataFragmentTwo.fileName = parts[parts.length - 1];
		// The dialog text is the resource string, a space, then the version.
		DataFragmentTwo.callShowConfirmDialog(this.dataFragmentTwo,
				AppContextUtil.getStringRes(R.string.device_has_update_to_version_caps) + " " + bean.errDesc.Version);
	}
}
