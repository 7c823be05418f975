package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.AdviceActivity;

/**
 * The sure button of the leave-with-text sheet: drops the text, closes the sheet and leaves.
 */
public class AdviceConfirmSheetListener implements View.OnClickListener {
	final AdviceActivity activity;

	public AdviceConfirmSheetListener(AdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AdviceActivity.getDialog(activity).dismiss();
		activity.finishWithAnimation();
	}
}
