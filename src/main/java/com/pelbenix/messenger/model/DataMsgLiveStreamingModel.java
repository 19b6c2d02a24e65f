package com.pelbenix.messenger.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of a "msgLive" chat message: which stream it announces and whether it is still on air.
 */
public class DataMsgLiveStreamingModel {
    @SerializedName("stream_id")
    public String streamId;
    @SerializedName("status")
    public boolean status;
    @SerializedName("desc")
    public String desc;
    @SerializedName(value = "stream_url", alternate = {"play_url", "url"})
    public String streamUrl;

    public boolean isLive() {
        return status;
    }

    public void setActive(boolean active) {
        this.status = active;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getDesc() {
        return desc;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
