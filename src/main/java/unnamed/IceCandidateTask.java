/*
 * Copies a WebRTC candidate's three fields into an IceCandidateData and reports it to the peer as
 * a one-element list of type "ice". When no call is active it does nothing, so candidates gathered
 * after a call ends are dropped.
 */
package unnamed;

import org.webrtc.IceCandidate;

import java.util.Collections;

/**
 * Sends a locally gathered ICE candidate to the peer through the signalling channel.
 */
public final class IceCandidateTask implements Runnable {
    public final WebRtcCallManager.CallListener listener;
    public final IceCandidate candidate;

    public IceCandidateTask(WebRtcCallManager.CallListener listener, IceCandidate candidate) {
        this.listener = listener;
        this.candidate = candidate;
    }

    @Override
    public final void run() {
        if (!WebRtcCallManager.isInCall()) {
            return;
        }
        IceCandidateData data = new IceCandidateData();
        data.sdpMid = candidate.sdpMid;
        data.sdpMLineIndex = candidate.sdpMLineIndex;
        data.sdp = candidate.sdp;
        listener.callManager.reportCall(null, Collections.singletonList(data), "ice");
    }
}
