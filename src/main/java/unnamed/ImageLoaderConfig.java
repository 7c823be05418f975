/*
 * Holds the app's Universal Image Loader setup: display options with placeholder drawables and the
 * global loader configuration. initImageLoader must run once before getImageLoader is used, since
 * the static field stays null until then; the loader it stores is the library's shared instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalriro.sotx.R;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

public abstract  class ImageLoaderConfig {
    private static ImageLoader imageLoader;

    public static DisplayImageOptions defaultDisplayOptions () {
        return buildDisplayOptions(R.drawable.head, R.drawable.head, R.drawable.head);
    }

    /**
     * The three drawables cover loading, an empty URI and a failed load; images are cached in
     * memory and on disk, decoded as RGB_565 at 2 bytes per pixel instead of 4 for ARGB_8888, and
     * loading starts after a 100 ms delay.
     */
    public static DisplayImageOptions buildDisplayOptions (int stubImage, int urlEmptyImage, int failImage) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(stubImage)
                .showImageForEmptyUri(urlEmptyImage)
                .showImageOnFail(failImage)
                .cacheInMemory()
                .cacheOnDisc()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    public static ImageLoader initImageLoader(Context context) {

        // The disk cache folder is "ImageLoader/Cache" under the app's own cache location, as
        // resolved by StorageUtils.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "ImageLoader/Cache");

        // Three loader threads take tasks last in, first out, so the most recently requested image
        // loads first; the memory cache is frequency-limited at 2 * 1024 * 1024 = 2,097,152 bytes,
        // and disk files are named by hash code.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).
                        memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .diskCacheFileCount(180)
                .threadPriority(3)
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(20 * 1024 * 1024)
                .diskCacheSize(80 * 1024 * 1024)
                .memoryCacheSizePercentage(10)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(200)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(defaultDisplayOptions())
                .memoryCacheSizePercentage(10)
                .build();

        // The instance from ImageLoader.getInstance() gets this config and is kept for getImageLoader.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        return imageLoader;
    }

    public static DisplayImageOptions buildPhotoOptions() {
        // Same builder as the default options, with one drawable for all three photo images.
        return buildDisplayOptions(R.drawable.d, R.drawable.d, R.drawable.d);
    }

    /**
     * Returns null until initImageLoader has run.
     */
    public static ImageLoader getImageLoader(){
        return imageLoader;
    }
}
