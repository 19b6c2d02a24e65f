package unnamed;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Knows the device's cameras and runs the camera work (open, preview, close) on one thread of its
 * own.
 */
public class CameraController {
    private static volatile CameraController instance;

    public final ArrayList<CameraInfo> cameraInfos = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CameraController getInstance() {
        if (instance == null) {
            synchronized (CameraController.class) {
                if (instance == null) {
                    instance = new CameraController();
                }
            }
        }
        return instance;
    }

    public CameraController() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            cameraInfos.add(new CameraInfo(id, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 1 : 0));
        }
    }

    /**
     * The first camera facing the given way, or null when the device has none.
     */
    public CameraInfo findCamera(boolean front) {
        for (CameraInfo info : cameraInfos) {
            if ((info.frontCamera != 0) == front) {
                return info;
            }
        }
        return null;
    }

    /**
     * Opens the session's camera and starts its preview on the texture (CameraStartTask).
     */
    public void open(CameraSession session, android.graphics.SurfaceTexture texture, Runnable onStarted, Runnable onPreview) {
        executor.execute(new CameraStartTask(session, onStarted, texture, onPreview));
    }

    /**
     * Stops the session's preview and releases its camera; beforeClose runs first, onClosed after.
     */
    public void close(final CameraSession session, final Runnable beforeClose, final Runnable onClosed) {
        if (beforeClose != null) {
            beforeClose.run();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Camera camera = session.cameraInfo.camera;
                if (camera != null) {
                    try {
                        camera.stopPreview();
                    } catch (Exception ignore) {
                    }
                    camera.release();
                    session.cameraInfo.camera = null;
                }
                if (onClosed != null) {
                    onClosed.run();
                }
            }
        });
    }
}
