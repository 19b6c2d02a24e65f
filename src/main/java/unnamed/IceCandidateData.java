package unnamed;

import com.google.gson.annotations.Expose;

public class IceCandidateData {
    @Expose
    public String sdpMid;
    @Expose
    public int sdpMLineIndex;
    @Expose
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
