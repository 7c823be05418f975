/*
 * Loads the picture at the path CaptureActivity gives and decodes it into a Bitmap on the thread
 * running this task. Its ARGB pixels are passed through ZXing's RGBLuminanceSource,
 * HybridBinarizer and MultiFormatReader. A missing path, an undecodable file or a failed read
 * leaves the result null, which becomes an empty DecodeResult. The dismissal and the onDecoded
 * call are posted to the UI thread, where views may be touched.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalriro.sotx.activity.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a code from the picked picture on a worker thread, then hands the result (or an empty
 * one) to the capture screen on its main thread.
 */
public class PictureDecodeRunnable implements Runnable {
    final CaptureActivity activity;
    private final ProgressDialog progressDialog;

    public PictureDecodeRunnable(CaptureActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        Result result = null;
        String path = CaptureActivity.getPicturePath(activity);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, row by row with stride width; a 640x480 picture needs 307200
            // entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            } catch (ReaderException e) {
                // ReaderException covers no code being found as well as checksum and format
                // errors, all reported as an empty result.
                result = null;
            }
        }
        // Declared final so the inner runnable can capture it.
        final DecodeResult decoded = result != null ? new DecodeResult(result) : new DecodeResult();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress dialog closes before the activity handles the result.
                progressDialog.dismiss();
                activity.onDecoded(decoded, null);
            }
        });
    }
}
