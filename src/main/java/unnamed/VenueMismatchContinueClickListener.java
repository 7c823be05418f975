/*
 * Closes the wrong-venue popup through the capture screen's popup animation, then restarts
 * scanning through its ScanHandler.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.CaptureActivity;

/**
 * "Continue" on the wrong-venue popup: closes it and scans again.
 */
public class VenueMismatchContinueClickListener implements View.OnClickListener {
    final CaptureActivity activity;
    private final View view;

    public VenueMismatchContinueClickListener(CaptureActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        CaptureActivity.invokeAnimateView(activity, view, CaptureActivity.getResultPopup(activity));
        // With no handler the popup still closes, but scanning does not restart.
        if (activity.getHandler() != null) {
            ((ScanHandler) activity.getHandler()).restartScan();
        }
    }
}
