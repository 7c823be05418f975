package unnamed;

import android.graphics.Bitmap;

import com.zalriro.sotx.model.choosephoto.SelectPictureActivity;

/**
 * Prepares, off the UI thread, the preview of the current picture (the app's icon bitmap) for
 * SelectPictureActivity: a copy scaled to at most 480 px a side.
 */
public class ImageLoadTask implements Runnable {
	final SelectPictureActivity activity;

	public ImageLoadTask(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bitmap source = SelectPictureActivity.getAppBitmap(activity);
		if (source == null || source.isRecycled()) {
			return;
		}
		float scale = Math.min(1f, 480f / Math.max(source.getWidth(), source.getHeight()));
		SelectPictureActivity.setSelectedBitmap(activity, Bitmap.createScaledBitmap(source,
				Math.max(1, (int) (source.getWidth() * scale)), Math.max(1, (int) (source.getHeight() * scale)), true));
	}
}
