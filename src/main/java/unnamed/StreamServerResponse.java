package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of streamServers/get.json: the stream server picked for a live stream.
 */
public class StreamServerResponse {
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName(value = "server_host", alternate = {"serverHost"})
        public String serverHost;
        @SerializedName(value = "stream_server_id", alternate = {"streamServerId", "id"})
        public String streamServerId;
        @SerializedName(value = "publish_url", alternate = {"publishUrl"})
        public String publishUrl;
        @SerializedName(value = "cdn_url", alternate = {"cdnUrl"})
        public String cdnUrl;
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
