package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.sotx.activity.CaptureActivity;

/**
 * Receives the sensor's answer to the venue check-in frame (message 1010) and logs it.
 */
public class CaptureResultHandler extends Handler {
    final CaptureActivity activity;

    public CaptureResultHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1010) {
            byte[] data = (byte[]) msg.obj;
            StringBuilder hex = new StringBuilder();
            for (byte b : data) {
                hex.append(String.format("%02X ", b & 0xff));
            }
            Logger.log("CaptureActivity", "venue check-in answer: " + hex.toString().trim());
        }
    }
}
