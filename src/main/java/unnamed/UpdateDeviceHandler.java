/*
 * Dispatches messages for the firmware update screen by their what code. Code 1111 carries a
 * percent string and may start DFU once. Code 1000 sends a DFU broadcast with action 2,
 * unregisters the DFU receiver, posts a DeviceMessage with code 47, closes the popup and finishes
 * the activity. Any other code carries a raw device packet, which is either a version reply or a
 * transfer response.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.UpdateDeviceActivity;

public class UpdateDeviceHandler extends Handler {
    final UpdateDeviceActivity activity;

    public UpdateDeviceHandler(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // DFU starts only when the screen is not idle, the shown percent equals the message text,
        // DFU has not started, and the text is not "100". Setting the started flag right after
        // prevents a second start.
        if (msg.what == 1111) {
            if (!UpdateDeviceActivity.isIdle(this.activity) && UpdateDeviceActivity.getPercentText(this.activity).getText().toString().equalsIgnoreCase((String) msg.obj) && !UpdateDeviceActivity.isDfuStarted(this.activity) && !((String) msg.obj).equalsIgnoreCase("100")) {
                UpdateDeviceActivity.startDfuFor(this.activity);
                UpdateDeviceActivity.setDfuStarted(this.activity, true);
            }
        } else if (msg.what == 1000) {
            // The broadcast goes through the local broadcast manager, so only receivers inside
            // this app see it.
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this.activity);
            final Intent pauseAction = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION");
            pauseAction.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2);
            manager.sendBroadcast(pauseAction);
            manager.unregisterReceiver(UpdateDeviceActivity.getDfuReceiver(this.activity));
            EventBus.getDefault().post(new DeviceMessage("", 47, 47));
            UpdateDeviceActivity.getPopupWindow(this.activity).dismiss();
            this.activity.finish();
        } else {
            byte[] value = (byte[]) msg.obj;
            // A null packet is ignored.
            if (value != null) {
                FileUtil.bytesToHexString(value);
                // A version reply must start with bytes 95, 96, 48 and pass the checksum, so
                // packets need at least three bytes. Characters 4 to 9 of its string form become
                // the firmware version. That version is saved under deviceversion and appended to
                // the title.
                if (value[0] == 95 && value[1] == 96 && value[2] == 48 && FileUtil.verifyChecksum(value)) {
                    UpdateDeviceActivity.setFirmwareVersion(this.activity, this.activity.bytesToString(value).substring(4, 10));
                    PrefsUtil.putString(this.activity, "deviceversion", UpdateDeviceActivity.getVersion(this.activity));
                    UpdateDeviceActivity.getTitleText(this.activity).setText(ResourceUtils.getStringRes(this.activity.getApplicationContext(), R.string.basic_firmware) + UpdateDeviceActivity.getVersion(this.activity));
                } else if (UpdateDeviceActivity.isTransferStarted(this.activity) && UpdateDeviceActivity.getFirmwareData(this.activity) != null) {
                    UpdateDeviceActivity.forwardResponse(this.activity, value, UpdateDeviceActivity.getFirmwareData(this.activity), this.activity.fileName);
                }
            }
        }
    }
}
