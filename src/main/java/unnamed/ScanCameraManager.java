/*
 * Manages the camera's lifecycle for the scanner. openDriver opens the camera once, binds the
 * surface, picks a preview size and starts the preview. stopPreview, startPreview and
 * requestPreviewFrame act only while a camera is open, and the previewing flag keeps a start or
 * stop from being repeated. A frame request is one-shot, so a caller that wants a stream must ask
 * again after each frame. closeDriver stops the preview before it releases the camera, and every
 * method that changes state is synchronized on the instance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for the QR scanner, shows its preview in portrait and hands single
 * preview frames (NV21) to a handler.
 */
public class ScanCameraManager {
    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    /**
     * True from a startPreview until the next stopPreview; it guards against starting or stopping
     * twice.
     */
    private boolean previewing;

    public ScanCameraManager(Application application) {
        this.context = application;
    }

    /**
     * Calling this again while the camera is open reuses that camera; it only rebinds the holder
     * and reapplies the size. It throws IOException when Camera.open returns null.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size size = choosePreviewSize(parameters);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            theCamera.setParameters(parameters);
            // The recorded resolution is the size that was actually requested, so decoding knows
            // the frame's layout.
            cameraResolution = new Point(size.width, size.height);
        } else {
            // Without a usable size, the screen size is recorded long side first: a 1080x1920
            // screen gives 1920x1080.
            Point screen = screenSize();
            cameraResolution = new Point(Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
        }
        // The screen is portrait; the sensor delivers landscape frames.
        theCamera.setDisplayOrientation(90);
        theCamera.startPreview();
        previewing = true;
    }

    /** The supported preview size whose width is closest to the screen's long side. */
    private Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // With no supported list, the current preview size is used, or null when it has no
        // positive dimensions.
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size current = parameters.getPreviewSize();
            return current != null && current.width > 0 && current.height > 0 ? current : null;
        }
        Point screen = screenSize();
        // On a 1080x1920 screen the target is 1920. Among 1280x720, 1920x1080 and 2560x1440 the
        // middle one wins with distance 0. Because the comparison is strict, a tie keeps the
        // earlier entry.
        int target = Math.max(screen.x, screen.y);
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs(size.width - target) < Math.abs(best.width - target)) {
                best = size;
            }
        }
        return best;
    }

    private Point screenSize() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // The preview is stopped first so that the pending one-shot callback is cleared before
            // release.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Dropping the one-shot callback keeps a frame from being delivered after the preview
            // has stopped.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /** The next preview frame goes to handler as message what, obj = the NV21 bytes. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        // When not previewing, nothing is sent, and the request is not kept for later.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera c) {
                    // The frame's byte array itself goes out as msg.obj.
                    handler.obtainMessage(what, data).sendToTarget();
                }
            });
        }
    }

    /** Preview size as the sensor delivers it (landscape: x is the long side). */
    public Point getCameraResolution() {
        // Null until openDriver has run.
        return cameraResolution;
    }
}
