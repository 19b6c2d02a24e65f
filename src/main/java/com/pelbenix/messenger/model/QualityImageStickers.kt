/*
 * Carries a single webp string from the JSON key of the same name, and can travel either as a
 * Parcelable that writes just that string or through Java Serializable.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.SerializationOption
import unnamed.SerializedName
import java.io.Serializable

data class QualityImageStickers(
    @SerializationOption @SerializedName("webp") val webp: String
) : Parcelable, Serializable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(webp)
        }
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QualityImageStickers> {
            override fun createFromParcel(source: Parcel): QualityImageStickers? {
                // webp is non-null, so writeToParcel never writes null and the !! holds for data
                // it wrote.
                return QualityImageStickers(source.readString()!!)
            }

            override fun newArray(size: Int): Array<QualityImageStickers?> {
                return arrayOfNulls(size)
            }

        }
    }
}
