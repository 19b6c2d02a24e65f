package unnamed;

import android.hardware.Camera;

/** Opens the device camera. */
public interface CameraFactory {
    Camera open();
}
