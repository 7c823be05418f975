/*
 * Dialog that offers two photo sources. onCreate inflates the dialog layout and wires the camera,
 * photo and close views to the dialog's own onClick, which calls the listener and then dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.sotx.R;

/**
 * The camera view calls openCamera, the photo view calls openGallery, and close only dismisses.
 */
public class OptionDialog extends AlertDialog implements View.OnClickListener{

	private TextView cameraView;
	private TextView photoView;
	private Button closeButton;
	
	private PhotoSourceListener listener;
	private String message;
	
	/**
	 * The listener is called without a null check when a source is picked, so it must be non-null.
	 */
	public OptionDialog(Context context,String mess, PhotoSourceListener listener){
		super(context, R.style.MySignDialog);
		this.listener = listener;
		this.message = mess;
	}
	
	@Override
	public void onClick(View v) {
		// The listener runs before dismiss, so it is invoked while the dialog is still showing.
		// Ids other than the three wired views fall to default and are ignored.
		switch (v.getId()) {
		case R.id.button_close:
			dismiss();
			break;
		case R.id.textview_photo:
			listener.openGallery();
			dismiss();
			break;
		case R.id.textview_camera:
			listener.openCamera();
			dismiss();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_dialog);
		// These views exist only after setContentView, which is why the click wiring happens here
		// and not in the constructor.
		cameraView = (TextView) this.findViewById(R.id.textview_camera);
		photoView = (TextView) this.findViewById(R.id.textview_photo);
		closeButton = (Button) this.findViewById(R.id.button_close);
		cameraView.setOnClickListener(this );
		photoView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
}
