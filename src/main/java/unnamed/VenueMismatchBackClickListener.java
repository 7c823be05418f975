package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.CaptureActivity;

/**
 * "Back" on the wrong-venue popup: closes it and the scanner, back to the venue list.
 */
public class VenueMismatchBackClickListener implements View.OnClickListener {
    final CaptureActivity activity;
    private final View view;

    public VenueMismatchBackClickListener(CaptureActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        CaptureActivity.getResultPopup(activity).dismiss();
        activity.finish();
    }
}
