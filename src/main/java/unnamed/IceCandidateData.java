/*
 * Plain holder for one ICE candidate: its media id, media line index and SDP text. The signalling
 * code reads and writes these values as JSON.
 */
package unnamed;

public class IceCandidateData {
    @SerializationOption
    public String sdpMid;
    @SerializationOption
    public int sdpMLineIndex;
    @SerializationOption
    public String sdp;

    public String getSdpMid() {
        return sdpMid;
    }

    public int getSdpMLineIndex() {
        return sdpMLineIndex;
    }

    public String getSdp() {
        return sdp;
    }
}
