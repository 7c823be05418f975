package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the camera error dialog closes the scanner.
 */
public class CameraErrorConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;

    public CameraErrorConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
