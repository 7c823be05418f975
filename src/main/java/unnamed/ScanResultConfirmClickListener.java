package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.CaptureActivity;

/**
 * Confirm on the result popup: it closes; after a good code the check-in frame goes to the
 * sensor (whose answer closes the scanner), after a bad one scanning starts again.
 */
public class ScanResultConfirmClickListener implements View.OnClickListener {
    final CaptureActivity activity;
    private final View view;
    private final boolean success;

    public ScanResultConfirmClickListener(CaptureActivity activity, View view, boolean success) {
        this.activity = activity;
        this.view = view;
        this.success = success;
    }

    @Override
    public void onClick(View v) {
        CaptureActivity.invokeAnimateView(activity, view, CaptureActivity.getResultPopup(activity));
        if (success) {
            CaptureActivity.invokeSendCommand(activity);
        } else if (activity.getHandler() != null) {
            ((ScanHandler) activity.getHandler()).restartScan();
        }
    }
}
