/*
 * Opens and starts a camera preview for a CameraSession. It reuses the session's open camera or
 * opens the one given by cameraId and stores it back. It applies the session's parameters, runs an
 * optional start callback on the same thread and binds the preview to the given texture. Any
 * preview callback is posted to the main handler.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.pelbenix.messenger.app.SmsApp;

public final class CameraStartTask implements Runnable {
    public final CameraSession holder;
    public final Runnable onStarted;
    public final SurfaceTexture texture;
    public final Runnable onPreview;

    public CameraStartTask(CameraSession holder,
            Runnable onStarted,
            SurfaceTexture texture,
            Runnable onPreview) {
        this.holder = holder;
        this.onStarted = onStarted;
        this.texture = texture;
        this.onPreview = onPreview;
    }

    @Override
    public final void run() {
        CameraSession owner = holder;
        Runnable initCallback = onStarted;
        SurfaceTexture cameraSurface = texture;
        Runnable previewCallback = onPreview;

        // The local camera holds either the already-open camera or the newly opened one, so the
        // catch block can release whichever is in use.
        Camera camera = owner.cameraInfo.camera;
        try {
            if (camera == null) {
                camera = owner.cameraInfo.camera = Camera.open(owner.cameraInfo.cameraId);
            }

            camera.getParameters();

            // Parameters are applied before the start callback and before the preview begins.
            owner.applyParameters();

            if (initCallback != null) {
                initCallback.run();
            }

            // Setup camera preview
            camera.setPreviewTexture(cameraSurface);
            camera.startPreview();

            if (previewCallback != null) {
                // Only the preview callback goes through the main handler; the start callback runs
                // directly on the calling thread.
                SmsApp.mainHandler.post(previewCallback);
            }
        } catch (Exception e) {
            Log.e("CameraStartTask", "Failed to start camera preview", e);
            // On any failure the session forgets its camera and the camera is released, even one
            // that was open before this task ran, so the next start opens it again.
            owner.cameraInfo.camera = null;
            if (camera != null) {
                camera.release();
            }
        }
    }
}
