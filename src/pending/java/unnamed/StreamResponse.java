package unnamed;

/**
 * Server reply for a stream request. Only data has a getter; code, message and status are filled
 * but never exposed.
 */
public class StreamResponse {

    @SerializationOption
    @JsonName("code")
    private Integer code;

    @SerializationOption
    @JsonName("message")
    private String message;

    @SerializationOption
    @JsonName("status")
    private String status;

    @SerializationOption
    @JsonName("data")
    private StreamData data;

    public StreamData getData() {
        return data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing StreamResponse. expire
     * has no getter.
     */
    public class StreamData {

        @SerializationOption
        @JsonName("stream_key")
        private String streamKey;

        @SerializationOption
        @JsonName("stream_server_id")
        private String streamServerId;

        @SerializationOption
        @JsonName("expire")
        private Integer expire;

        @SerializationOption
        @JsonName("streamServer")
        private String streamServer;

        @SerializationOption
        @JsonName("pushServer")
        private String pushServer;

        @SerializationOption
        @JsonName("push_url")
        private String pushUrl;

        public String getStreamServerId() {
            return streamServerId;
        }

        public String getPushServer() {
            return pushServer;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getStreamKey() {
            return streamKey;
        }

        public String getStreamServer() {
            return streamServer;
        }
    }
}
