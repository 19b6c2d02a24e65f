package unnamed;

import android.app.Activity;
import android.hardware.Camera;

import com.pelbenix.messenger.app.SmsApp;

import java.util.List;

/**
 * One open camera's settings: its flash mode (kept per facing in the "camera" preferences) and
 * the parameters applied when the preview starts.
 */
public class CameraSession {
    public final CameraInfo cameraInfo;
    public String currentFlashMode;

    public CameraSession(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        currentFlashMode = SmsApp.appContext.getSharedPreferences("camera", Activity.MODE_PRIVATE)
                .getString(cameraInfo.frontCamera != 0 ? "flashMode_front" : "flashMode", Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * The flash mode after the current one among those the camera offers (off, on, auto), or the
     * current one when it offers no other.
     */
    public String getNextFlashMode() {
        String[] order = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO};
        List<String> supported = null;
        if (cameraInfo.camera != null) {
            try {
                supported = cameraInfo.camera.getParameters().getSupportedFlashModes();
            } catch (Exception ignore) {
            }
        }
        int current = 0;
        for (int i = 0; i < order.length; i++) {
            if (order[i].equals(currentFlashMode)) {
                current = i;
            }
        }
        for (int step = 1; step < order.length; step++) {
            String mode = order[(current + step) % order.length];
            if (supported != null && supported.contains(mode)) {
                return mode;
            }
        }
        return currentFlashMode;
    }

    public void applyFlashMode() {
        CameraController.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                applyParameters();
            }
        });
    }

    /**
     * Sets the flash mode on the open camera; a camera that refuses it keeps its own.
     */
    public void applyParameters() {
        Camera camera = cameraInfo.camera;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(currentFlashMode)) {
                parameters.setFlashMode(currentFlashMode);
            }
            camera.setParameters(parameters);
        } catch (Exception ignore) {
        }
    }
}
