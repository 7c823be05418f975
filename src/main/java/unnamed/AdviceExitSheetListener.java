package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.AdviceActivity;

/**
 * The sure button of the after-send sheet: closes the sheet and leaves the feedback screen.
 */
public class AdviceExitSheetListener implements View.OnClickListener {
	final AdviceActivity activity;

	public AdviceExitSheetListener(AdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AdviceActivity.getDialog(activity).dismiss();
		activity.finishWithAnimation();
	}
}
