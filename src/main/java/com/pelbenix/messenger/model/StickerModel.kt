/*
 * Wraps one DataSticker from the JSON key data, parcels only that object's own output, and reads
 * it back through DataSticker.CREATOR.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.SerializationOption
import unnamed.SerializedName

class StickerModel(
    @SerializationOption @SerializedName("data") val data: DataSticker
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            data.writeToParcel(this, 0)
        }
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerModel> {
            override fun createFromParcel(source: Parcel): StickerModel? {
                // No marker precedes the data, so the parcel must be positioned exactly at what
                // writeToParcel wrote.
                return StickerModel(DataSticker.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<StickerModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
