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
            Logger.log("CaptureActivity", "venue check-in answer: "
                    + FileUtil.bytesToHexString((byte[]) msg.obj).trim());
        }
    }
}
