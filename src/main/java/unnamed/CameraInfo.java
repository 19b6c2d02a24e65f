package unnamed;

import android.hardware.Camera;

/**
 * One of the device's cameras: its id, whether it faces the user, and the open camera while a
 * session holds it.
 */
public class CameraInfo {
    public final int cameraId;
    public final int frontCamera;
    public Camera camera;

    public CameraInfo(int cameraId, int frontCamera) {
        this.cameraId = cameraId;
        this.frontCamera = frontCamera;
    }
}
