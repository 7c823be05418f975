package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.sotx.R;

/**
 * A dialog sliding up from the bottom: an optional title, the main button (its listener runs,
 * then the sheet closes), an optional negative button and a cancel row (both just close it).
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

	private final TextView titleView;
	private final Button itemButton;
	private final Button negativeButton;
	private final Button cancelButton;
	private View.OnClickListener listener;

	public ActionSheet(Context context) {
		super(context, R.style.Theme_Transparent);
		setContentView(R.layout.action_sheet);
		titleView = (TextView) findViewById(R.id.sheet_title);
		itemButton = (Button) findViewById(R.id.sheet_item);
		negativeButton = (Button) findViewById(R.id.sheet_negative);
		cancelButton = (Button) findViewById(R.id.sheet_cancel);
		itemButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.dialog_anim);
	}

	@Override
	public void onClick(View v) {
		if (v == itemButton && listener != null) {
			listener.onClick(v);
		}
		dismiss();
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitleVisibility(int visibility) {
		titleView.setVisibility(visibility);
	}

	/** Visibility of the cancel row, for sheets whose own buttons or a tap outside suffice. */
	public void setCancelVisibility(int visibility) {
		cancelButton.setVisibility(visibility);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setPositiveText(String text) {
		itemButton.setText(text);
	}

	/** Shows the negative button with this text. */
	public void setNegativeText(String text) {
		negativeButton.setText(text);
		negativeButton.setVisibility(View.VISIBLE);
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	/** The main button's text and listener. */
	public void addItem(String text, View.OnClickListener listener) {
		setPositiveText(text);
		setListener(listener);
	}
}
