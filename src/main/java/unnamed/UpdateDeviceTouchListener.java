/*
 * Touch listener that consumes nothing. Returning false lets every touch continue to the view's
 * own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.activity.UpdateDeviceActivity;

public class UpdateDeviceTouchListener implements View.OnTouchListener {
    final UpdateDeviceActivity activity;

    public UpdateDeviceTouchListener(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
