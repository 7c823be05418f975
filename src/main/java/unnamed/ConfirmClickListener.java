package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.sotx.activity.UpdateDeviceActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * "Update" in the new-firmware dialog. Nordic sensors (indicate 0003, model KU) are flashed by the
 * data tab itself (download, then DFU); the others go to UpdateDeviceActivity, which downloads
 * the file and sends it over YMODEM.
 */
public class ConfirmClickListener implements View.OnClickListener {
	final DataFragmentTwo dataFragmentTwo;

	public ConfirmClickListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}

	@Override
	public void onClick(View v) {
		DataFragmentTwo.getAlertDialog(this.dataFragmentTwo).dismiss();
		if (BleUuids.indicateUuidShort.contentEquals("0003")
				|| MyApplication.getInstance().deviceModelPrefix.contentEquals("KU")) {
			DataFragmentTwo.callDownloadFirmware(this.dataFragmentTwo);
			return;
		}
		Intent intent = new Intent(this.dataFragmentTwo.getActivity(), UpdateDeviceActivity.class);
		intent.putExtra("Flag", "1");
		intent.putExtra("path", this.dataFragmentTwo.downloadUrl);
		intent.putExtra("fileName", this.dataFragmentTwo.fileName);
		intent.putExtra("version", DataFragmentTwo.getDeviceVersion(this.dataFragmentTwo));
		this.dataFragmentTwo.startActivityForResult(intent, 100);
	}
}
