/*
 * Runnable that attaches a remote video track to the call manager's remote view.
 */
package unnamed;

import org.webrtc.VideoTrack;

public final class TrackSinkTask implements Runnable {
    @Override
    public final void run() {
        // Testing inCall under the manager's lock means the track is attached only while the call
        // is still marked active at that moment.
        synchronized (WebRtcCallManager.lock) {
            if (this.owner.inCall) {
                this.track.addSink(this.owner.remoteView);
            }
        }
    }

    public final WebRtcCallManager owner;
    public final VideoTrack track;

    public TrackSinkTask(WebRtcCallManager owner, VideoTrack track) {
        this.owner = owner;
        this.track = track;
    }
}
