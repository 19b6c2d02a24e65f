package unnamed;

import com.google.gson.annotations.Expose;

public class SdpWrapper {
    @Expose
    public String type;
    @Expose
    public String sdp;

    public SdpWrapper(String type, String sdp) {
        this.type = type;
        this.sdp = sdp;
    }

    public String getSdp() {
        return sdp;
    }
}
