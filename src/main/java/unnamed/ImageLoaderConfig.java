package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public abstract  class ImageLoaderConfig {
    /**
     * Set only by initImageLoader, so getImageLoader returns null before initImageLoader is
     * called.
     */
    private static aep imageLoader;

    public static aem defaultDisplayOptions () {
        // One drawable serves as stub, empty-URL image and failure image.
        return buildDisplayOptions(2130837585, 2130837585, 2130837585);
    }

    public static aem buildDisplayOptions (int stubImage, int urlEmptyImage, int failImage) {
        return new aeo()
                .a(stubImage)
                .c(urlEmptyImage)
                .b(failImage)
                .a()
                .b()
                .b(true)
                .a(true)
                .a(afi.EXACTLY_STRETCHED)
                .a(Bitmap.Config.RGB_565)
                .d(100)
                .a(new agc())
                .c();
    }

    public static aep initImageLoader(Context context) {

        File cacheDir = agv.a(context, "ImageLoader/Cache");

        // The size arguments come to 2 MiB, 2 MiB, 20 MiB and 80 MiB.
        aeq config = new aes(context).
                        a(480, 800)
                .a(3)
                .h(180)
                .b(3)
                .a(new aei(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .e(20 * 1024 * 1024)
                .f(80 * 1024 * 1024)
                .d(10)
                .a(new aeb())
                .a(afl.LIFO)
                .g(200)
                .a(new ado(cacheDir))
                .a(defaultDisplayOptions())
                .d(10)
                .a();

        // The instance from aep.a() gets this config and is kept for getImageLoader.
        imageLoader = aep.a();
        imageLoader.a(config);
        return imageLoader;
    }

    public static aem buildAvatarOptions() {
        // Same builder as the default options, with one drawable for all three avatar images.
        return buildDisplayOptions(2130837555, 2130837555, 2130837555);
    }

    public static aep getImageLoader(){
        return imageLoader;
    }
}
