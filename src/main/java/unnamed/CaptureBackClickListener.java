/*
 * A tap finishes CaptureActivity and does nothing else, returning to whatever screen lies beneath
 * it in the task.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.CaptureActivity;

/**
 * The title bar's back button closes the scanner.
 */
public class CaptureBackClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    public CaptureBackClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
