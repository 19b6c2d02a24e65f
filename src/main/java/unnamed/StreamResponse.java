/*
 * Response model whose fields are filled from the JSON keys named in @SerializedName; only data
 * has a getter. The nested StreamData exposes the stream key, the server id and the server and
 * push strings.
 */
package unnamed;

public class StreamResponse {

    @SerializationOption
    @SerializedName("code")
    private Integer code;

    @SerializationOption
    @SerializedName("message")
    private String message;

    @SerializationOption
    @SerializedName("status")
    private String status;

    @SerializationOption
    @SerializedName("data")
    private StreamData data;

    public StreamData getData() {
        return data;
    }

    /**
     * A non-static inner class, so every instance needs an enclosing StreamResponse.
     */
    public class StreamData {

        @SerializationOption
        @SerializedName("stream_key")
        private String streamKey;

        @SerializationOption
        @SerializedName("stream_server_id")
        private String streamServerId;

        @SerializationOption
        @SerializedName("expire")
        private Integer expire;

        @SerializationOption
        @SerializedName("streamServer")
        private String streamServer;

        @SerializationOption
        @SerializedName("pushServer")
        private String pushServer;

        @SerializationOption
        @SerializedName("push_url")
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
