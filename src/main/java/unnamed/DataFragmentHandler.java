/*
 * Dispatches messages for the data fragment by their what code. One code opens the device scanner
 * popup. One parses a device reply for its version. One closes out a DFU run, and one reacts to
 * progress codes. All fragment state is read and written through the fragment's accessors, which
 * take the fragment itself as an argument.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.fragment.DataFragmentTwo;

public class DataFragmentHandler extends Handler {

	final DataFragmentTwo dataFragment;
	
	public DataFragmentHandler(DataFragmentTwo dataFragment){
		super();
		this.dataFragment = dataFragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x00:
			BleDeviceScanner.getInstance().showDevicePopup(dataFragment.getActivity(),this.dataFragment.getSearchRipple(this.dataFragment) ,dataFragment);
			break;
		case 1:
			byte[] response = (byte[]) msg.obj;
			if (response != null) {
				FileUtil.bytesToHexString(response);
				// reply header 5F 60 30 with a valid checksum carries the device version
				if (response[0] == (byte) 0x5F && response[1] == (byte) 0x60
						&& response[2] == (byte) 0x30 && FileUtil.verifyChecksum(response)) {
					// Reading the header needs at least three bytes. The version is the six
					// characters at indexes 4 through 9 of the ASCII form, so the decoded string
					// must be at least ten characters long or substring throws.
					String versionStr = HashUtils.toAsciiString(response);
					dataFragment.setDeviceVersion(dataFragment, versionStr.substring(4, 10));
					// Saves the version under the key deviceversion before calling for the latest
					// version.
					PrefsUtil.putString(MyApplication.getInstance(),"deviceversion",dataFragment.getDeviceVersion(dataFragment));
					dataFragment.callFetchLatestVersion(dataFragment);
				}
			}
			break;
		case 1000:
			// Sends the DFU broadcast action with action extra 2, unregisters the fragment's DFU
			// receiver from the same local manager, posts a DeviceMessage with code and value 47,
			// then dismisses the progress dialog.
			final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(dataFragment.getActivity());
			final Intent intent = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION");
			intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2);
			manager.sendBroadcast(intent);
			manager.unregisterReceiver(this.dataFragment.getDfuReceiver(this.dataFragment));
			EventBus.getDefault().post(new DeviceMessage("", 47, 47));
			this.dataFragment.getProgressDialog(this.dataFragment).dismiss();
			break;
		case 1111:
			// All four conditions must hold: no DFU retry, the message string matching the
			// progress dialog's code ignoring case, no update already pending, and a string other
			// than 99. Only then is the dialog shown, dismissed and update pending set to true.
			// Here msg.obj must be a String, or the cast fails.
			if (!this.dataFragment.isDfuRetry(this.dataFragment)) {
				if (this.dataFragment.getProgressDialog(this.dataFragment).getCode().equalsIgnoreCase((String) msg.obj)) {
					if (!this.dataFragment.isUpdatePending(this.dataFragment)) {
						if (!((String) msg.obj).equalsIgnoreCase("99")) {
							this.dataFragment.callShowProgressDialog(this.dataFragment);
							this.dataFragment.getProgressDialog(this.dataFragment).dismiss();
							this.dataFragment.setUpdatePending(this.dataFragment,true);
						}

					}
				}
			}
			break;
		}

	}
}
