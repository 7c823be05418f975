/*
 * Handles the result of a firmware file download for DataFragmentTwo. A failure shows a short
 * toast. A success stores the downloaded file's absolute path in the static firmwarePath and in
 * preferences under UPDATEDEVICE_PATH, then asks the fragment to show its loading dialog.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.fragment.DataFragmentTwo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * The data tab's firmware download: the file becomes the DFU image (pref UPDATEDEVICE_PATH) and the
 * update starts.
 */
public class DownloadCallBack extends RequestCallBack<File> {
	final DataFragmentTwo dataFragmentTwo;

	public DownloadCallBack(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showToastResource(MyApplication.getInstance(), R.string.updatefirmwarefailed, Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		DataFragmentTwo.firmwarePath = responseInfo.result.getAbsolutePath();
		PrefsUtil.putString(MyApplication.getInstance(), "UPDATEDEVICE_PATH", DataFragmentTwo.firmwarePath);
		// This runs after both stores, so the path is already saved in memory and in preferences
		// when the dialog appears.
		DataFragmentTwo.callShowLoadingDialog(this.dataFragmentTwo);
	}
}
