package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.sotx.model.choosephoto.SelectPictureActivity;

/**
 * Message 0 (sent shortly after each resume): shows the prepared preview, if any, and the step
 * hints: the first (choose a picture) always, the second (crop it) once a preview exists.
 */
public class PreviewHandler extends Handler {
	final SelectPictureActivity activity;

	public PreviewHandler(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0 || activity.isFinishing()) {
			return;
		}
		SelectPictureActivity.getFirstHintLayout(activity).setVisibility(View.VISIBLE);
		if (SelectPictureActivity.getSelectedBitmap(activity) != null) {
			SelectPictureActivity.getPreviewImage(activity).setImageBitmap(SelectPictureActivity.getSelectedBitmap(activity));
			SelectPictureActivity.getSecondHintLayout(activity).setVisibility(View.VISIBLE);
		}
	}
}
