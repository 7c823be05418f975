package unnamed;

import com.zalriro.sotx.activity.AdviceActivity;

/**
 * The sure button of the leave-with-text sheet: drops the text, closes the sheet and leaves, as
 * the after-send sheet's button does.
 */
public class AdviceConfirmSheetListener extends AdviceExitSheetListener {

	public AdviceConfirmSheetListener(AdviceActivity activity) {
		super(activity);
	}
}
