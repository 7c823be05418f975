/*
 * Splits the work across two threads. The main-thread handler keeps the scanning flag and reacts
 * to DECODED and FAILED. A HandlerThread's handler receives FRAME messages directly from the
 * camera and runs decode. Each frame is requested once, so after a failed decode handleMessage
 * asks for another; this loop runs until a result arrives or quitSynchronously is called. The
 * reader is used only in decode, and its format hints are fixed by the mode given to the
 * constructor.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zalriro.sotx.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the scan on the main thread: asks the camera for a preview frame, decodes it on a worker
 * thread and, once a code is read, hands it to CaptureActivity.onDecoded; otherwise it asks for
 * the next frame.
 */
public class ScanHandler extends Handler {
    /** Decode mode bits: QR codes, and the other 2D and 1D formats. */
    public static final int MODE_QR = 0x100;
    public static final int MODE_OTHER = 0x200;

    /**
     * FRAME and QUIT go to the decode thread; DECODED and FAILED come back to this handler.
     */
    private static final int FRAME = 1;
    private static final int DECODED = 2;
    private static final int FAILED = 3;
    private static final int QUIT = 4;

    private final CaptureActivity activity;
    private final ScanCameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Checked in handleMessage: while it is false, results and failures are dropped, which ends
     * the frame loop.
     */
    private boolean scanning;

    public ScanHandler(CaptureActivity activity, ScanCameraManager cameraManager, int mode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        reader.setHints(hintsFor(mode));
        decodeThread = new HandlerThread("ScanDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == FRAME) {
                    decode((byte[]) msg.obj);
                } else if (msg.what == QUIT) {
                    Looper.myLooper().quit();
                }
            }
        };
        // Construction starts scanning at once, so the camera must already be open, or no frame is
        // ever requested.
        restartScan();
    }

    private static Map<DecodeHintType, Object> hintsFor(int mode) {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // MODE_QR | MODE_OTHER (0x300) allows all four formats, while MODE_QR alone allows only
        // QR_CODE.
        if ((mode & MODE_QR) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((mode & MODE_OTHER) != 0) {
            formats.add(BarcodeFormat.DATA_MATRIX);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.CODE_128);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        return hints;
    }

    /** Starts (or resumes after a result) asking the camera for frames. */
    public void restartScan() {
        // The flag is set before the request so the first reply is not dropped.
        scanning = true;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, FRAME);
    }

    /** Worker thread: the landscape NV21 frame is turned upright, cut to the framing rect, read. */
    private void decode(byte[] data) {
        Point res = cameraManager.getCameraResolution();
        Result result = null;
        // NV21 stores the luminance plane first, so a frame shorter than width*height bytes cannot
        // be read and counts as a failure.
        if (res != null && data != null && data.length >= res.x * res.y) {
            // Turning the frame upright swaps its sides: a 1920x1080 frame becomes 1080 wide and
            // 1920 high.
            int width = res.y;
            int height = res.x;
            byte[] upright = new byte[width * height];
            for (int y = 0; y < res.y; y++) {
                for (int x = 0; x < res.x; x++) {
                    // Source pixel (x, y) goes to row x, column width-1-y. For a 1920x1080 frame,
                    // source (0,0) lands at index 1079, the top-right corner, which is a clockwise
                    // turn.
                    upright[x * width + (width - 1 - y)] = data[y * res.x + x];
                }
            }
            // The activity's rect is used as coordinates in the upright frame. A rect that is
            // missing, empty or not fully inside the frame falls back to the whole frame.
            Rect rect = activity.getFramingRect();
            if (rect == null || rect.left < 0 || rect.top < 0 || rect.width() <= 0 || rect.height() <= 0
                    || rect.right > width || rect.bottom > height) {
                rect = new Rect(0, 0, width, height);
            }
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(upright, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                result = null;
            } finally {
                // Resetting in finally clears the reader's state before the next frame, even after
                // a ReaderException.
                reader.reset();
            }
        }
        // Each decode that returns posts exactly one reply, so the loop gets either a result or a
        // fresh frame request.
        if (result != null) {
            obtainMessage(DECODED, result).sendToTarget();
        } else {
            obtainMessage(FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after a result or after quitting are ignored.
        if (!scanning) {
            return;
        }
        if (msg.what == DECODED) {
            // One result per scan: the popup decides whether to scan again.
            scanning = false;
            activity.onDecoded(new DecodeResult((Result) msg.obj), null);
        } else if (msg.what == FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, FRAME);
        }
    }

    public void quitSynchronously() {
        scanning = false;
        // The preview stops first so that no further frames reach the decode thread.
        cameraManager.stopPreview();
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            // Waits at most 500 ms for the worker to end; the worker may still be running
            // afterwards.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Replies posted while waiting are discarded so none reaches the activity after quitting.
        removeMessages(DECODED);
        removeMessages(FAILED);
    }
}
