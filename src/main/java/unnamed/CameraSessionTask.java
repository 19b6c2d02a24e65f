package unnamed;

import android.hardware.Camera;

/**
 * Applies the session's parameters again on its camera once the flash is off
 * (CameraFlashOffTask), when the camera is still the session's.
 */
public class CameraSessionTask implements Runnable {
    public final Camera camera;
    public final CameraSession session;

    public CameraSessionTask(Camera camera, CameraSession session) {
        this.camera = camera;
        this.session = session;
    }

    @Override
    public void run() {
        if (session.cameraInfo.camera == camera) {
            session.applyParameters();
        }
    }
}
