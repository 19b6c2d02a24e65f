/*
 * Tracks a poll's state: its status, the total vote count, the chosen option id and the results
 * for each option. Setters return the same instance so updates can be chained, as in
 * setStatus("open").setTotalVote(3). isOpen and hasOptionId derive booleans from the raw fields,
 * and the Parcel constructor mirrors writeToParcel field for field.
 */
package com.pelbenix.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.SerializationOption;
import unnamed.SerializedName;

public class PollModel implements Parcelable, Serializable {
    @SerializedName("status")
    @SerializationOption
    private String status;
    @SerializedName("total_vote")
    @SerializationOption
    private int totalVote;
    @SerializedName("option_id")
    @SerializationOption
    private String optionId;
    @SerializedName("result")
    @SerializationOption
    private ArrayList<OptionModel> result;

    public PollModel(Parcel parcel) {
        this.status = parcel.readString();
        this.totalVote = parcel.readInt();
        this.optionId = parcel.readString();
        this.result = parcel.readArrayList(OptionModel.class.getClassLoader());
    }

    /**
     * Replaces a null result with an empty list on first use and keeps it. Callers can add to the
     * returned list, and later calls return that same object.
     */
    public ArrayList<OptionModel> getResult() {
        if (result == null)
            result = new ArrayList<>();
        return result;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalVote() {
        return totalVote;
    }

    public boolean hasOptionId() {
        // True only when an option id is set and non-empty. Both null and "" count as no choice.
        return !TextUtils.isEmpty(optionId);
    }

    public boolean isOpen() {
        // The match ignores case, so "OPEN" and "Open" both count. A null status gives false
        // without throwing, because the literal is the receiver.
        return "open".equalsIgnoreCase(status);
    }

    public PollModel setOptionId(String optionId) {
        this.optionId = optionId;
        return this;
    }

    public PollModel setResult(ArrayList<OptionModel> result) {
        this.result = result;
        return this;
    }

    public PollModel setStatus(String status) {
        this.status = status;
        return this;
    }

    public PollModel setTotalVote(int totalVote) {
        this.totalVote = totalVote;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeInt(this.totalVote);
        dest.writeString(this.optionId);
        dest.writeList(this.result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PollModel> CREATOR = new Creator<PollModel>() {
        public PollModel createFromParcel(Parcel p) {
            return new PollModel(p);
        }

        public PollModel[] newArray(int s) {
            return new PollModel[s];
        }
    };

}
