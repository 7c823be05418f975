package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures from the MediaStore, newest first, as ImageItems (media id and file path).
 * The list is read once and kept; loadImages(true) reads it again.
 */
public class ImageRepository {
	private static ImageRepository instance;
	private final Context context;
	private List<ImageItem> images;

	private ImageRepository(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageRepository getInstance(Context context) {
		if (instance == null) {
			instance = new ImageRepository(context);
		}
		return instance;
	}

	public List<ImageItem> loadImages(boolean refresh) {
		if (images != null && !refresh) {
			return new ArrayList<ImageItem>(images);
		}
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
		images = list;
		return new ArrayList<ImageItem>(images);
	}
}
