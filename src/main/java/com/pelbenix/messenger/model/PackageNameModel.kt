/*
 * Holds one named item with its numeric _id and last_update time, mapped from JSON keys by the
 * SerializedName annotations and passed between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel handle the three fields in the same order: Int, then String, then Long.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.SerializationOption
import unnamed.SerializedName

data class PackageNameModel (
    @SerializationOption @SerializedName("_id") val _id: Int,
    @SerializationOption @SerializedName("name") val name: String,
    @SerializationOption @SerializedName("last_update") val last_update: Long
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(name)
        parcel.writeLong(last_update)
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PackageNameModel> {
            override fun createFromParcel(source: Parcel): PackageNameModel? {
                // The !! holds for data written by writeToParcel, because name is non-null and so
                // is never written as null.
                return PackageNameModel(source.readInt(), source.readString()!!, source.readLong())
            }

            override fun newArray(size: Int): Array<PackageNameModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
