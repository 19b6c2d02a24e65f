/*
 * Holds one entry of the attach grid (a type, the resolved title text, an icon resource and a
 * description) and passes it between components as a Parcelable. The first constructor looks up
 * the title string once, at creation. The Parcel constructor and writeToParcel must keep the same
 * field order so that a round trip restores each field.
 */
package com.pelbenix.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import unnamed.LocaleHelper;

public class ChatAttachGridModel implements Parcelable {
    public int iconRes;
    public String title;
    public int type;
    public String description;

    public ChatAttachGridModel(int type, @StringRes int titleRes, @DrawableRes int iconRes, String description) {
        this.type = type;
        // A titleRes of -1 means there is no title. The field then becomes an empty string, not
        // null, and no string lookup is made.
        this.title = titleRes != -1 ? LocaleHelper.getString(titleRes) : "";
        this.iconRes = iconRes;
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatAttachGridModel(Parcel in) {
        iconRes = in.readInt();
        title = in.readString();
        type = in.readInt();
        description = in.readString();
    }

    public static final Creator<ChatAttachGridModel> CREATOR = new Creator<ChatAttachGridModel>() {
        @Override
        public ChatAttachGridModel createFromParcel(Parcel in) {
            return new ChatAttachGridModel(in);
        }

        @Override
        public ChatAttachGridModel[] newArray(int size) {
            return new ChatAttachGridModel[size];
        }
    };
}
