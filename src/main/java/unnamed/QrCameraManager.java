/*
 * Opens the device camera for QR scanning, records its preview size, and works out a centred scan
 * area on screen plus the same area scaled into preview pixels. Both framing rects are computed
 * lazily and cached. A manual size asked for before the camera opens is stored and then applied by
 * openDriver. requestPreviewFrame arms a one-shot callback that forwards a single frame, with the
 * preview width and height, to a handler. Every public method of the manager is synchronized on
 * the instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class QrCameraManager {

    /**
     * Each arming delivers one frame: arg1 and arg2 carry the preview width and height, obj
     * carries the raw bytes. Clearing the handler makes later frames drop until
     * requestPreviewFrame sets it again.
     */
    public static final class PreviewCallback implements Camera.PreviewCallback {
        public Handler previewHandler;
        public int previewMessage;
        /**
         * Filled by openDriver from the camera's preview size; it stays 0,0 until then, which
         * makes getFramingRectInPreview return null.
         */
        final Point cameraResolution = new Point();

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler != null) {
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    }

    public final Context context;
    public Camera camera;
    public AutoFocusManager autoFocusManager;
    public boolean previewing;
    public Rect framingRect;
    public Rect framingRectInPreview;
    public final PreviewCallback previewCallback = new PreviewCallback();
    private int requestedWidth;
    private int requestedHeight;

    public QrCameraManager(Context context) {
        this.context = context;
    }

    private Point screenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Reuses an already open camera and opens one only on the first call; a null from Camera.open
     * becomes an IOException. A manual framing size deferred by setManualFramingRect is applied
     * here once the camera exists.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null)
                throw new IOException("no camera");
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        previewCallback.cameraResolution.set(size.width, size.height);
        if (requestedWidth > 0 && requestedHeight > 0) {
            setManualFramingRect(requestedWidth, requestedHeight);
            // Cleared so the deferred size is applied only once.
            requestedWidth = 0;
            requestedHeight = 0;
        }
    }

    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null)
                return null;
            Point screen = screenResolution();
            // The square's side is five eighths of the shorter screen side, e.g. 1080x1920 gives
            // 675, left (1080-675)/2 = 202, top (1920-675)/2 = 622.
            int size = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            Point camera = previewCallback.cameraResolution;
            // Stays null until a framing rect exists and openDriver has recorded a preview size.
            if (frame == null || camera.x == 0 || camera.y == 0)
                return null;
            Point screen = screenResolution();
            Rect rect = new Rect(frame);
            // Each edge is scaled by preview over screen on its own axis with integer division,
            // e.g. left 202 with preview width 1920 and screen width 1080 gives 202*1920/1080 =
            // 359.
            rect.left = rect.left * camera.x / screen.x;
            rect.right = rect.right * camera.x / screen.x;
            rect.top = rect.top * camera.y / screen.y;
            rect.bottom = rect.bottom * camera.y / screen.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    public synchronized void setManualFramingRect(int width, int height) {
        // Before the camera is open the size is only remembered, and openDriver applies it later.
        if (camera == null) {
            requestedWidth = width;
            requestedHeight = height;
            return;
        }
        Point screen = screenResolution();
        // Clamping to the screen keeps the centred rect on screen, e.g. a width of 2000 on a
        // 1080-wide screen becomes 1080 with left 0.
        width = Math.min(width, screen.x);
        height = Math.min(height, screen.y);
        int left = (screen.x - width) / 2;
        int top = (screen.y - height) / 2;
        framingRect = new Rect(left, top, left + width, top + height);
        // Cleared so the next getFramingRectInPreview rescales the new rect.
        framingRectInPreview = null;
    }

    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // Does nothing while the camera is closed or not previewing, so the handler then gets no
        // message.
        if (camera != null && previewing) {
            previewCallback.previewHandler = handler;
            previewCallback.previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
