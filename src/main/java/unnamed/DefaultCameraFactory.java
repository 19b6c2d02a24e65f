/*
 * Implements CameraFactory by opening the device's default camera through the platform Camera API.
 */
package unnamed;

import android.hardware.Camera;

public final class DefaultCameraFactory implements CameraFactory {
    @Override
    public Camera open() {
        return Camera.open();
    }
}
