package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.CaptureActivity;

/**
 * A touch on the wrong-venue popup's backdrop closes it and scanning starts again, as on the
 * result popup's backdrop (both are the capture screen's result popup).
 */
public class VenueMismatchExitTouchListener extends ScanResultExitTouchListener {

    public VenueMismatchExitTouchListener(CaptureActivity activity, View view) {
        super(activity, view);
    }
}
