/*
 * Restarts a camera stream using shared LiveStreamController state. It marks the controller as
 * streaming, installs a new stop future, stops the preview and blocks until that future completes.
 * It then clears both fields and restarts the preview. When a server host and stream id are both
 * set, it hands the stored stream settings back to the camera.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtplibrary.base.Camera1Base;

import java.util.concurrent.ExecutionException;

public final class CameraRestartTask implements Runnable {
    public final LiveStreamController controller;

    public CameraRestartTask(LiveStreamController liveStreamController) {
        this.controller = liveStreamController;
    }

    @Override
    public final void run() {
        LiveStreamController controller = this.controller;
        controller.isStreaming = true;
        // Set before stopPreview is called, so the wait below has a future to block on for the
        // whole stop.
        controller.stopCallback = new SettableResultFuture();
        Camera1Base camera1Base = controller.camera;
        if (camera1Base.g) {
            camera1Base.w();
        }
        controller.stopPreview();
        try {
            // Blocks this thread with no timeout. On interruption or failure, both fields are
            // reset and the method returns without calling restartPreview, so the preview stays
            // stopped.
            controller.stopCallback.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            controller.stopCallback = null;
            controller.isStreaming = false;
            return;
        }
        controller.stopCallback = null;
        controller.isStreaming = false;
        controller.restartPreview();
        if (controller.serverHost != null && controller.streamServerId != null) {
            Camera1Base camera1Base2 = controller.camera;
            if (camera1Base2 != null && camera1Base2.n()) {
                // 30 is passed as a fixed value alongside the stored width, height and bitrate; t
                // is called with the host only when p returns true.
                if (controller.camera.p(controller.streamWidth, controller.streamHeight, 30, controller.streamBitrate, false, CameraHelper.a(SmsApp.appContext))) {
                    controller.camera.t(controller.serverHost);
                }
            }
        }
    }
}
