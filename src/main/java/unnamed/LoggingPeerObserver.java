/*
 * Implements every callback of WebRTC's PeerConnection.Observer without acting on the connection.
 * Some callbacks build a message describing their argument, and the rest have empty bodies, so
 * subclasses only need to override the events they care about.
 */
package unnamed;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

public class LoggingPeerObserver implements PeerConnection.Observer {
    /**
     * This initializer runs before the constructor body, so the tag already holds the canonical
     * class name when the suffix is added.
     */
    public String tag = getClass().getCanonicalName();

    @Override // org.webrtc.PeerConnection.Observer
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        String message = "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]";
    }

    /**
     * This callback and the other empty ones have no effect unless a subclass overrides them.
     */
    @Override // org.webrtc.PeerConnection.Observer
    public void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override // org.webrtc.PeerConnection.Observer
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        String message = "onSignalingChange() called with: signalingState = [" + signalingState + "]";
    }

    @Override // org.webrtc.PeerConnection.Observer
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        String message = "onIceGatheringChange() called with: iceGatheringState = [" + iceGatheringState + "]";
    }

    @Override // org.webrtc.PeerConnection.Observer
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidateArr) {
        String message = "onIceCandidatesRemoved() called with: iceCandidates = [" + iceCandidateArr + "]";
    }

    @Override // org.webrtc.PeerConnection.Observer
    public void onAddStream(MediaStream mediaStream) {
    }

    @Override // org.webrtc.PeerConnection.Observer
    public void onRemoveStream(MediaStream mediaStream) {
        String message = "onRemoveStream() called with: mediaStream = [" + mediaStream + "]";
    }

    @Override // org.webrtc.PeerConnection.Observer
    public void onDataChannel(DataChannel dataChannel) {
    }

    @Override // org.webrtc.PeerConnection.Observer
    public void onRenegotiationNeeded() {
    }

    @Override // org.webrtc.PeerConnection.Observer
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreamArr) {
        String message = "onAddTrack() called with: rtpReceiver = [" + rtpReceiver + "], mediaStreams = [" + mediaStreamArr + "]";
    }

    /**
     * The canonical class name, a space and the suffix go to StringHelpers.appendThree, and its
     * result replaces the tag.
     */
    public LoggingPeerObserver(String suffix) {
        this.tag = StringHelpers.appendThree(new StringBuilder(), this.tag, " ", suffix);
    }
}
