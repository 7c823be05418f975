package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures from the MediaStore, newest first, as ImageItems (media id and file path).
 */
public class ImageRepository {
	private static ImageRepository instance;
	private Context context;

	private ImageRepository(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageRepository getInstance(Context context) {
		if (instance == null) {
			instance = new ImageRepository(context);
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	/** Reads the library afresh on each call, so pictures taken meanwhile are there too. */
	public List<ImageItem> loadImages(boolean refresh) {
		List<ImageItem> list = new ArrayList<ImageItem>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(1);
				if (path != null && new File(path).exists()) {
					ImageItem item = new ImageItem();
					item.imageId = cursor.getString(0);
					item.setSourcePath(path);
					list.add(item);
				}
			}
			cursor.close();
		}
		return list;
	}
}
