package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows small thumbnails of local images off the UI thread. With mode "0" and a media id the
 * system thumbnail is used; otherwise (mode "1", e.g. a camera photo with no id) the file is decoded
 * at a reduced size. Results are cached by path; a reused ImageView only gets its latest request.
 */
public class ThumbnailLoader {
	private static final int SIZE = 200;
	private static ThumbnailLoader instance;
	private Context context;
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private ThumbnailLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ThumbnailLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ThumbnailLoader(context);
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void displayThumbnail(final ImageView view, final String imageId, final String path, final String mode) {
		final String key = mode + ":" + path;
		view.setTag(key);
		Bitmap cached = cache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageBitmap(null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(imageId, path, mode);
				if (bitmap == null) {
					return;
				}
				cache.put(key, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (key.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String imageId, String path, String mode) {
		if ("0".equals(mode) && imageId != null) {
			try {
				Bitmap thumb = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
						Long.parseLong(imageId), MediaStore.Images.Thumbnails.MINI_KIND, null);
				if (thumb != null) {
					return thumb;
				}
			} catch (RuntimeException e) {
				// no system thumbnail: decode the file below
			}
		}
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= SIZE && options.outHeight / (sample * 2) >= SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
