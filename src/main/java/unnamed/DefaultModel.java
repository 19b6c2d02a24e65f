package unnamed;

import android.hardware.Camera;

/**
 * Opens the first back-facing camera, or camera 0 when the device has none facing back; null when
 * the device has no camera at all.
 */
public final class DefaultModel implements CameraFactory {
    @Override
    public Camera open() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        while (index < count) {
            Camera.getCameraInfo(index, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
            index++;
        }
        return Camera.open(index < count ? index : 0);
    }
}
