/*
 * A Parcelable list of StickerPackModel read from key "packages". It is written to a parcel as a
 * count followed by each pack, and read back in that same order.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.SerializationOption
import unnamed.SerializedName

class DataSticker(
    @SerializationOption @SerializedName("packages") val packs: ArrayList<StickerPackModel>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(packs.size)
        packs.forEach { it.writeToParcel(dest, 0) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataSticker> {
            override fun createFromParcel(source: Parcel): DataSticker {
                val size = source.readInt()
                val list = ArrayList<StickerPackModel>(size)
                for (i in size downTo 1) {
                    // Reads exactly size packs. A pack the creator returns as null is dropped, so
                    // the list can end up shorter than size.
                    StickerPackModel.CREATOR.createFromParcel(source)?.let { list.add(it) }
                }
                return DataSticker(list)
            }

            override fun newArray(size: Int): Array<DataSticker?> = arrayOfNulls(size)
        }
    }
}
