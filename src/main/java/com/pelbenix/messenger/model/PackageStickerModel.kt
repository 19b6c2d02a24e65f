/*
 * Wraps a list of PackageNameModel items taken from the JSON key data, and parcels it as a count
 * followed by each item's fields in list order.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.SerializationOption
import unnamed.SerializedName

class PackageStickerModel (
    @SerializationOption @SerializedName("data") val data: ArrayList<PackageNameModel>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(data.size)
            // Each item writes no length or marker of its own, so the reader relies on the count
            // written just before.
            data.forEach { it.writeToParcel( this,0) }
        }
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PackageStickerModel> {
            override fun createFromParcel(source: Parcel): PackageStickerModel? {
val size = source.readInt()
val list = ArrayList<PackageNameModel>(size)
                // Counts down from size to 1, so it runs size times: for size 3 it reads three
                // items, each appended in the order written, and for 0 it reads none.
                for (i in size downTo 1) {
                list.add(PackageNameModel.CREATOR.createFromParcel(source))
        }
                return PackageStickerModel(list)
            }
            override fun newArray(size: Int): Array<PackageStickerModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
