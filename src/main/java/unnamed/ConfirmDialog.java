/*
 * Shows a yes/no dialog whose message is chosen by an integer type, and reports the answer to a
 * ChoiceListener before dismissing. The constructor only stores its arguments. Views are looked
 * up, given the shared content font and labelled in onCreate, so they exist only once the dialog
 * is created. Types 2, 3 and 4 each pick one of three confirmation messages.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	private ChoiceListener listener;
	/**
	 * A value of 0, or any value other than 2, 3 and 4, leaves the layout's own message text in
	 * place.
	 */
	private int type = 0;
	private Context context;
	
	public ConfirmDialog(int type, Context context, ChoiceListener listener, int themeId) {
		super(context, themeId);
		this.listener = listener;
		this.type = type;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// Only the two buttons are handled. The listener must be non-null, and it runs before the
		// dialog is dismissed.
		switch (view.getId()) {
		case R.id.confirm_button:
			listener.onConfirm();
			dismiss();
			break;
		case R.id.cancel_button:
			listener.onCancel();
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_dlg);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		messageView = (TextView) findViewById(R.id.message_text);
		messageView.setTypeface(MyApplication.contentFont);
		confirmButton.setTypeface(MyApplication.contentFont);
		cancelButton.setTypeface(MyApplication.contentFont);
		confirmButton.setText(AppContextUtil.getStringRes(R.string.yes));
		cancelButton.setText(AppContextUtil.getStringRes(R.string.no));
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		switch (type) {
		case 2:
			messageView.setText(context.getString(R.string.ensure_quit));
			break;
		case 3:
			messageView.setText(context.getString(R.string.ensure_logout));
			break;
		case 4:
			messageView.setText(context.getString(R.string.ensure_exit_immediately));
			break;
		default:
			break;
		}
	}
}
