/*
 * Handles a media stream that arrives for a call. While a call is active, it stores the stream on
 * the call manager. When a remote view exists and the stream carries video, it also posts a task
 * that attaches the stream's first video track.
 */
package unnamed;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

import org.webrtc.MediaStream;
import org.webrtc.VideoTrack;

public final class CallStreamRunnable implements Runnable {
    public final WebRtcCallManager.CallListener listener;
    public final MediaStream stream;

    @Override
    public final void run() {
        WebRtcCallManager.CallListener observer = listener;
        MediaStream stream0 = stream;
        WebRtcCallManager.CallScreen listener0 = observer.callManager.listener;
        if (listener0 != null) {
            WebRtcCallActivity activity = (WebRtcCallActivity) listener0;
        }
        if (WebRtcCallManager.isInCall()) {
            WebRtcCallManager manager = observer.callManager;
            // The stream is stored even when it is null or has no video, and it replaces any
            // earlier stream.
            manager.mediaStream = stream0;
            if (manager.remoteView != null && stream0 != null && !stream0.videoTracks.isEmpty()) {
                // Only the first video track is used; any later tracks are ignored.
                VideoTrack track = manager.mediaStream.videoTracks.get(0);
                // The sink is attached through runOnUiThread with zero delay, because Android view
                // work must run on the UI thread.
                AppUtils.runOnUiThread(new TrackSinkTask(manager, track), 0L);
            }
        }
    }

    public CallStreamRunnable(WebRtcCallManager.CallListener listener, MediaStream stream) {
        super();
        this.listener = listener;
        this.stream = stream;
    }
}
