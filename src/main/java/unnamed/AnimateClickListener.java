/*
 * Click handler for the scanner popup's dimmed mask: a tap plays the mask and container out
 * animations and schedules the popup's dismissal through BleDeviceScanner.animateOut.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class AnimateClickListener implements View.OnClickListener {
    final BleDeviceScanner scanner;
    private final View container;
    private final View mask;
    private final Context ctx;
    AnimateClickListener (BleDeviceScanner scanner, View mask, View container,  Context ctx){
        this.scanner = scanner;
        this.mask = mask;
        this.container = container;
        this.ctx = ctx;
    }
    @Override
    public void onClick(View v) {
        scanner.animateOut(mask, container, ctx);
    }
}
