/*
 * Pairs a session description's type with its SDP text; both fields are marked for serialization.
 */
package unnamed;

public class SdpWrapper {
    @SerializationOption
    public String type;
    @SerializationOption
    public String sdp;

    public SdpWrapper(String type, String sdp) {
        this.type = type;
        this.sdp = sdp;
    }

    public String getSdp() {
        return sdp;
    }
}
