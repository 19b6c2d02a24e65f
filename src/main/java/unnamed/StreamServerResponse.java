/*
 * Plain holder with getters for a JSON reply whose fields sit under a data object. Each field
 * accepts its snake_case name or a camelCase alternate.
 */
package unnamed;

/**
 * Reply of streamServers/get.json: the stream server picked for a live stream (read by the app's Gson, which takes only @SerializationOption fields).
 */
public class StreamServerResponse {
    @SerializationOption
    @SerializedName("data")
    public Data data;

    /**
     * Null when the reply has no data object.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializationOption
        @SerializedName(value = "server_host", alternate = {"serverHost"})
        public String serverHost;
        /**
         * The id is also read from a bare id key; when a reply holds several of these names, Gson
         * keeps the last one it reads.
         */
        @SerializationOption
        @SerializedName(value = "stream_server_id", alternate = {"streamServerId", "id"})
        public String streamServerId;
        @SerializationOption
        @SerializedName(value = "publish_url", alternate = {"publishUrl"})
        public String publishUrl;
        @SerializationOption
        @SerializedName(value = "cdn_url", alternate = {"cdnUrl"})
        public String cdnUrl;
        @SerializationOption
        @SerializedName(value = "play_url", alternate = {"playUrl"})
        public String playUrl;

        public String getServerHost() {
            return serverHost;
        }

        public String getStreamServerId() {
            return streamServerId;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public String getCdnUrl() {
            return cdnUrl;
        }

        public String getPlayUrl() {
            return playUrl;
        }
    }
}
