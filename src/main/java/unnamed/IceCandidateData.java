package unnamed;

public class IceCandidateData {
    public String sdpMid;
    public int sdpMLineIndex;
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
