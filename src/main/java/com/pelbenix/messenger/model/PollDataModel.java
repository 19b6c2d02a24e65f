/*
 * Carries a poll's question and its list of OptionModel choices, and is parcelable so a poll can
 * be passed between components. The options list is written with writeList and read back using
 * OptionModel's class loader, and getOptions never returns null.
 */
package com.pelbenix.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.SerializationOption;
import unnamed.SerializedName;

public class PollDataModel implements Parcelable {
    @SerializationOption
    @SerializedName("question")
    private String question;
    @SerializationOption
    @SerializedName("options")
    private List<OptionModel> options;

    public PollDataModel(Parcel parcel) {
        this.question = parcel.readString();
        // The class loader lets the Parcel rebuild each OptionModel element. A list written as
        // null reads back as null, and getOptions later replaces it.
        this.options = parcel.readArrayList(OptionModel.class.getClassLoader());
    }

    public List<OptionModel> getOptions() {
        if (options == null)
            options = new ArrayList<>();
        return options;
    }

    public String getQuestion() {
        return question;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        dest.writeList(this.options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        public PollDataModel createFromParcel(Parcel p) {
            return new PollDataModel(p);
        }

        public PollDataModel[] newArray(int s) {
            return new PollDataModel[s];
        }
    };

}
