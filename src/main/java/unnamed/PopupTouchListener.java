package unnamed;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final BleDeviceScanner owner;
    PopupTouchListener (BleDeviceScanner outer){
        this.owner = outer;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false passes every touch on to the popup's normal handling.
        return false;
    }
}
