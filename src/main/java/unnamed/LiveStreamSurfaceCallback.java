/*
 * Responds to the live-stream preview surface's lifecycle by driving the shared
 * LiveStreamController singleton. On creation it hands the activity's OpenGlView to the
 * controller's camera, and on any change it restarts the preview. On destruction it stops the
 * preview; if the app has left the screen, it hands the camera an OffScreenGlThread, or below API
 * 18 it finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.SurfaceHolder;

import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pedro.rtplibrary.base.Camera1Base;
import com.pedro.rtplibrary.view.OffScreenGlThread;
import com.pedro.rtplibrary.view.OpenGlView;

public class LiveStreamSurfaceCallback implements SurfaceHolder.Callback {
    public final LiveStreamActivity activity;

    public LiveStreamSurfaceCallback(LiveStreamActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when the camera is unavailable, when the controller has no camera, or when
     * cameraView is not an OpenGlView.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (LiveStreamController.getInstance().isCameraAvailable()) {
            LiveStreamController controller = LiveStreamController.getInstance();
            Object view = activity.cameraView;
            Camera1Base camera = controller.camera;
            // Re-attach the camera to the on-screen GL view
            if (camera != null && view instanceof OpenGlView) {
                camera.q((OpenGlView) view);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Format and size are ignored; every change restarts the preview.
        LiveStreamController.getInstance().restartPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        int version = Build.VERSION.SDK_INT;
        // The preview is stopped first on every destroy, before either branch below runs.
        LiveStreamController.getInstance().stopPreview();
        // Skipped while isFrontSwitched is set or while the app is still on screen.
        if (LiveStreamController.getInstance().isCameraAvailable() &&
                !LiveStreamController.getInstance().isFrontSwitched &&
                !AppUtils.isAppOnScreen(activity.getApplicationContext())) {
            LiveStreamController controller = LiveStreamController.getInstance();
            Context applicationContext = activity.getApplicationContext();
            Camera1Base camera = controller.camera;
            // Keep the stream running off screen
            if (camera != null && version >= 18) {
                camera.q(new OffScreenGlThread(applicationContext));
            }
        }
        // Below API 18 the off-screen branch never runs, so the activity is finished instead,
        // unless it is already finishing.
        if (version < 18 &&
                LiveStreamController.getInstance().isCameraAvailable() &&
                !activity.isFinishing()) {
            activity.finish();
        }
    }
}
