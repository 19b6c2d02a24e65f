/*
 * When run, disables the call manager's local video track, but only while a call is active and a
 * video track exists.
 */
package unnamed;

import org.webrtc.MediaStreamTrack;

public final class CallMuteRunnable implements Runnable {
    public final WebRtcCallManager callManager;

    @Override
    public final void run() {
        WebRtcCallManager manager = this.callManager;
        // Acts only as a null check: getClass throws NullPointerException when no manager was
        // supplied.
        manager.getClass();
        if (WebRtcCallManager.isInCall()) {
            MediaStreamTrack videoTrack = manager.videoTrack;
            if (videoTrack != null) {
                // Exceptions from setEnabled are swallowed, leaving the track as it was.
                try {
                    videoTrack.setEnabled(false);
                } catch (Exception e) {
                }
            }
        }
    }

    public CallMuteRunnable(WebRtcCallManager callManager0) {
        super();
        this.callManager = callManager0;
    }
}
