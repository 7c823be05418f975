/*
 * Builds its layout in code: a centred vertical LinearLayout with the text line above a horizontal
 * bar whose maximum is 100. setProgress moves only the bar, and updateStatus sets only the text
 * and the code, so callers must call both to keep them in step.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The firmware upgrade progress dialog: a bar and a "N%" line. getCode gives the last status as
 * text, so a stalled upgrade can be told by the same code some seconds later.
 */
public class UpgradeProgressDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView statusText;
    /**
     * Stays empty only until the constructor's updateStatus(0) sets it to "0".
     */
    private String code = "";

    public UpgradeProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches cannot close it, so it closes only when code dismisses it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp is converted to pixels for the padding on all four sides.
        int pad = DensityUtil.dpToPx(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        // The horizontal style attribute gives a determinate bar; a plain ProgressBar would be a
        // spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(statusText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        updateStatus(0);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void updateStatus(int status) {
        // No clamping: updateStatus(42) sets code to "42" and the text to "42%".
        code = Integer.toString(status);
        statusText.setText(status + "%");
    }

    public String getCode() {
        return code;
    }
}
