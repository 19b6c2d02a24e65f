package com.pelbenix.messenger.model;

import unnamed.SerializationOption;
import unnamed.SerializedName;

/**
 * Data of a "msgLive" chat message: which stream it announces and whether it is still on air.
 */
public class DataMsgLiveStreamingModel {
    @SerializationOption // the app reads and writes it with SmsApp.getJobQueue(), which takes only the fields so marked, by their SerializedName
    @SerializedName("stream_id")
    public String streamId;
    @SerializationOption
    @SerializedName("status")
    public boolean status;
    @SerializationOption
    @SerializedName("desc")
    public String desc;
    @SerializationOption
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
