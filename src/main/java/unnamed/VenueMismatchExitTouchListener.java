package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.activity.CaptureActivity;

/**
 * A touch on the wrong-venue popup's backdrop closes it and scanning starts again.
 */
public class VenueMismatchExitTouchListener implements View.OnTouchListener {
    final CaptureActivity activity;
    private final View view;

    public VenueMismatchExitTouchListener(CaptureActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CaptureActivity.invokeAnimateView(activity, view, CaptureActivity.getResultPopup(activity));
            if (activity.getHandler() != null) {
                ((ScanHandler) activity.getHandler()).restartScan();
            }
        }
        return true;
    }
}
