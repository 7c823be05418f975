/*
 * Shows a titled message with two buttons and passes each click to an optional MessageListener,
 * dismissing the dialog after either button. The constructor stores the title and message, and
 * onCreate applies them once the layout is set. With no listener the left button is hidden, so
 * only the right button is left, and it just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.sotx.R;

public class MessageDialog extends AlertDialog implements View.OnClickListener {

	private String titleText;
	private String messageText;
	private TextView titleView;
	private TextView messageView;
	private MessageListener listener;
	private Button leftButton;
	private Button rightButton;
	private String leftText;
	private String rightText;

	public MessageDialog(Context context, String title, String message, MessageListener listener) {
		super(context, R.style.alert_dlg);
		this.listener = listener;
		this.titleText = title;
		this.messageText = message;
	}

	@Override
	public void onClick(View view) {
		// The listener may be null; the dialog still closes after either button.
		switch (view.getId()) {
		case R.id.left_btn:
			if (listener != null) {
				listener.onLeftClick();
			}
			dismiss();
			break;
		case R.id.right_btn:
			if (listener != null) {
				listener.onRightClick();
			}
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_dlg);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		leftButton = (Button) findViewById(R.id.left_btn);
		rightButton = (Button) findViewById(R.id.right_btn);
		// Custom labels replace the layout's button texts only when they are non-null.
		if (leftText != null) {
			leftButton.setText(leftText);
		}
		if (rightText != null) {
			rightButton.setText(rightText);
		}
		titleView.setText(titleText);
		messageView.setText(messageText);
		if (listener == null) {
			leftButton.setVisibility(View.GONE);
		}
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

}
