/*
 * Represents one poll option, made of an id, a title and a vote count, that can be carried in a
 * Parcel or through Java serialization. There are no setters, so outside code reads the fields
 * only through the getters.
 */
package com.pelbenix.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.SerializationOption;
import unnamed.SerializedName;

public class OptionModel implements Parcelable, Serializable {

    @SerializedName(value = "id_", alternate = {"id", "option_id"})
    @SerializationOption
    private String id;
    @SerializedName("title")
    @SerializationOption
    private String title;
    @SerializedName("count")
    @SerializationOption
    private int count;

    /**
     * Reads in the same order writeToParcel writes (id, title, count). Changing the order on one
     * side only would shift every later field.
     */
    public OptionModel(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.count = parcel.readInt();
    }

    public static final Creator CREATOR = new Creator() {
        public OptionModel createFromParcel(Parcel p) {
            return new OptionModel(p);
        }

        public OptionModel[] newArray(int s) {
            return new OptionModel[s];
        }
    };

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.count);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
