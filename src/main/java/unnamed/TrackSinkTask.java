package unnamed;

import org.webrtc.VideoTrack;

public final class TrackSinkTask implements Runnable {
    @Override
    public final void run() {
        // Attaches the remote sink under the call lock, and only if the call is still active.
        synchronized (CallManager3.lock) {
            if (this.owner.inCall) {
                this.track.addSink(this.owner.remoteView);
            }
        }
    }

    public final CallManager3 owner;
    public final VideoTrack track;

    public TrackSinkTask(CallManager3 owner, VideoTrack track) {
        this.owner = owner;
        this.track = track;
    }
}
