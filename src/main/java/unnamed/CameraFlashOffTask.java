/*
 * Turns the camera's flash mode to "off" and then queues a CameraSessionTask for the same device
 * and session on the owner's executor. A failure while changing the parameters is ignored, so the
 * follow-up task is still queued. An exception while reaching the camera or queuing the task is
 * swallowed.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraFlashOffTask implements Runnable {
    public final CameraHost owner;
    public final CameraSession camera;
    public final boolean flash;
    
    public CameraFlashOffTask(final CameraHost owner, final CameraSession camera, final boolean flash) {
        this.owner = owner;
        this.camera = camera;
        this.flash = flash;
    }
    
    @Override
    public void run() {
        final CameraHost owner = this.owner;
        final CameraSession camera = this.camera;
        try {
            final Camera cameraDevice = camera.cameraInfo.camera;
            try {
                final Camera.Parameters parameters = cameraDevice.getParameters();
                parameters.setFlashMode("off");
                cameraDevice.setParameters(parameters);
            }
            catch (Exception ex) {}
            owner.executor.execute(new CameraSessionTask(cameraDevice, camera));
        }
        catch (Exception ex2) {}
    }
}
