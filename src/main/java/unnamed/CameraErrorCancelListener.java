/*
 * Shares this behaviour with the OK button's listener, so a camera error always ends the scanner,
 * whether the dialog is answered or cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the camera error dialog closes the scanner.
 */
public class CameraErrorCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;

    public CameraErrorCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
