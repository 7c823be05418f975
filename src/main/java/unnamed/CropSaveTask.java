package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.model.choosephoto.CropImageActivity;

/**
 * Takes the square under the crop frame, leaves it on the application (backgroundBitmap, which the
 * caller reads) and closes the crop screen with RESULT_OK.
 */
public class CropSaveTask implements Runnable {
	final CropImageActivity activity;

	public CropSaveTask(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Bitmap cropped = CropImageActivity.getCropImageView(activity).getCropImage();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (cropped != null) {
					MyApplication.getInstance().backgroundBitmap = cropped;
					activity.setResult(Activity.RESULT_OK);
				}
				activity.finish();
			}
		});
	}
}
