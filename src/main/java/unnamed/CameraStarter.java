/*
 * Shared Runnable that restarts video capture for an active call: it has the call manager start
 * capture with the current video setting, starts any capturer at 640x480 and 30 fps, then posts a
 * CaptureStartedTask to the UI thread. Without a call it does nothing.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.util.concurrent.ExecutionException;

import org.webrtc.VideoCapturer;

public final class CameraStarter implements Runnable {
    public static final CameraStarter INSTANCE = new CameraStarter();

    @Override
    public final void run() {
        if (WebRtcCallManager.isInCall()) {
            try {
                WebRtcCallManager.instance.startCapture(SmsApp.appContext,
                        WebRtcCallManager.instance.isVideoEnabled());
                VideoCapturer cap = WebRtcCallManager.instance.videoCapturer;
                if (cap != null) cap.startCapture(640, 480, 30);
                AppUtils.postOnUiThread(
                        new CaptureStartedTask(WebRtcCallManager.instance),
                        0);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag so code further up the thread can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }
    }
}
