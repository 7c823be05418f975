package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.sotx.model.choosephoto.ImageChooseActivity_new;

/**
 * A tap on a picture of the single picker returns its file path as "pictureURI" with result code 88.
 */
public class ImageChooseItemClickListener implements AdapterView.OnItemClickListener {
	final ImageChooseActivity_new activity;

	public ImageChooseItemClickListener(ImageChooseActivity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageItem item = (ImageItem) ImageChooseActivity_new.getImages(activity).get(position);
		Intent data = new Intent();
		data.putExtra("pictureURI", item.imagePath);
		activity.setResult(88, data);
		activity.finish();
	}
}
