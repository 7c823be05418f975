package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads a post's full-size photos into the viewer's pages through the app's image loader (with its
 * cache and the default placeholder).
 */
public class PhotoLoader {

	public void display(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view, ImageLoaderConfig.defaultDisplayOptions());
	}
}
