package unnamed;

import com.zalriro.sotx.activity.AdviceActivity;
import com.zalriro.sotx.view.RippleView;

/**
 * The back button of the feedback screen: with unsent text in the field it asks first (the
 * input-box exit sheet), otherwise it leaves.
 */
public class AdviceRippleCompleteListener implements RippleClickListener {
	final AdviceActivity activity;

	public AdviceRippleCompleteListener(AdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		if (AdviceActivity.getFeedback(activity).getText().toString().trim().length() > 0) {
			AdviceActivity.invokeShowConfirmDialog(activity);
		} else {
			activity.finishWithAnimation();
		}
	}
}
