/*
 * Lets a thread wait until a particular camera becomes available. Each availability callback whose
 * id matches the stored cameraId counts down the shared latch; other ids, unavailability events
 * and the manager argument are ignored.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.CountDownLatch;

public class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final String cameraId;
    public final CountDownLatch latch;


    public CameraAvailabilityCallback(QrCameraManager manager2, String cameraId, CountDownLatch latch) {
        super();
        this.cameraId = cameraId;
        this.latch = latch;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        super.onCameraAvailable(cameraId);
        // Each matching callback counts down once, so a latch created with count 1 opens on the
        // first match.
        if (cameraId.equals(this.cameraId)) {
            latch.countDown();
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        super.onCameraUnavailable(cameraId);
    }
}
