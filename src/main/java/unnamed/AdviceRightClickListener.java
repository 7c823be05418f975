package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalriro.sotx.activity.AdviceActivity;

/**
 * The send button of the feedback screen. No feedback endpoint exists, so the text is kept as
 * the application's last message and the field is emptied; then the after-send sheet asks
 * whether to leave. An empty text sends nothing.
 */
public class AdviceRightClickListener implements View.OnClickListener {
	final AdviceActivity activity;

	public AdviceRightClickListener(AdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = AdviceActivity.getFeedback(activity).getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		AdviceActivity.getApplication(activity).lastMessage = text;
		AdviceActivity.getFeedback(activity).setText("");
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(AdviceActivity.getFeedback(activity).getWindowToken(), 0);
		AdviceActivity.invokeShowExitDialog(activity);
	}
}
