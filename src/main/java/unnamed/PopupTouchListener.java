/*
 * Touch interceptor for the scanner popup that returns false, so every touch goes on to the
 * popup's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final BleDeviceScanner scanner;
    PopupTouchListener (BleDeviceScanner scanner){
        this.scanner = scanner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
