package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.sotx.R;

/**
 * A small alert that first shows progress and can turn into a result. Types: 0 plain, 1 error,
 * 2 success, 5 progress (spinning wheel, no button). The confirm button closes it.
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {

	public static final int ERROR_TYPE = 1;
	public static final int SUCCESS_TYPE = 2;
	public static final int PROGRESS_TYPE = 5;

	private final TextView titleView;
	private final TextView markView;
	private final View progressView;
	private final Button confirmButton;

	public LoadingDialog(Context context, int alertType) {
		super(context, R.style.alert_dlg);
		setContentView(R.layout.alert_dialog);
		titleView = (TextView) findViewById(R.id.title_text);
		markView = (TextView) findViewById(R.id.success_tick);
		progressView = findViewById(R.id.progressWheel);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		changeAlertType(alertType);
	}

	public LoadingDialog setTitleText(String text) {
		titleView.setText(text);
		return this;
	}

	/** The confirm button shows with this text unless the dialog is in progress. */
	public LoadingDialog setConfirmText(String text) {
		confirmButton.setText(text);
		confirmButton.setVisibility(progressView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		return this;
	}

	public void changeAlertType(int alertType) {
		boolean progress = alertType == PROGRESS_TYPE;
		progressView.setVisibility(progress ? View.VISIBLE : View.GONE);
		markView.setVisibility(alertType == SUCCESS_TYPE || alertType == ERROR_TYPE ? View.VISIBLE : View.GONE);
		markView.setText(alertType == ERROR_TYPE ? "\u2715" : "\u2713");
		markView.setTextColor(alertType == ERROR_TYPE ? 0xFFD32F2F : 0xFF2E7D32);
		confirmButton.setVisibility(progress || confirmButton.getText().length() == 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
