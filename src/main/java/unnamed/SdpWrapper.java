package unnamed;

public class SdpWrapper {
    public String type;
    public String sdp;

    public SdpWrapper(String type, String sdp) {
        this.type = type;
        this.sdp = sdp;
    }

    public String getSdp() {
        return sdp;
    }
}
