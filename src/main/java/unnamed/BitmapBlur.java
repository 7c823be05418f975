package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Blurs a picture for a frosted background: scaled down, box-blurred three times (close to a
 * gaussian) and returned at the small size for the ImageView to stretch.
 */
public class BitmapBlur {

    /**
     * @param radius blur radius in pixels of the source
     * @param target the view the result is meant for; its size bounds the work done
     */
    public Bitmap blur(Bitmap source, int radius, ImageView target) {
        if (source == null || source.getWidth() == 0 || source.getHeight() == 0) {
            return null;
        }
        int scale = 4;
        int width = Math.max(1, source.getWidth() / scale);
        int height = Math.max(1, source.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, radius / scale);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /** One pass of a moving-average blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[index(line, Math.max(0, Math.min(length - 1, i)), width, horizontal)];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            int div = 2 * r + 1;
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                int addC = in[index(line, Math.min(length - 1, i + r + 1), width, horizontal)];
                int subC = in[index(line, Math.max(0, i - r), width, horizontal)];
                a += (addC >>> 24) - (subC >>> 24);
                red += ((addC >> 16) & 0xff) - ((subC >> 16) & 0xff);
                green += ((addC >> 8) & 0xff) - ((subC >> 8) & 0xff);
                blue += (addC & 0xff) - (subC & 0xff);
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}
