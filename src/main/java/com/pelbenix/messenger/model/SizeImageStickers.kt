/*
 * Pairs two QualityImageStickers, mapped from the JSON keys 128 and 256, and parcels them back to
 * back with no marker or count. createFromParcel reads them in the same order, so the first read
 * becomes size128 and the second becomes size256. Swapping the order on either side would swap the
 * two sizes. toString gives JSON text instead of the data-class form.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import com.pelbenix.messenger.app.SmsApp
import unnamed.SerializationOption
import unnamed.SerializedName
import java.io.Serializable

data class SizeImageStickers(
    @SerializationOption @SerializedName("128") val size128: QualityImageStickers,
    @SerializationOption @SerializedName("256") val size256: QualityImageStickers
) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The nested writes pass 0 as flags rather than the caller's value.
            size128.writeToParcel(this, 0)
            size256.writeToParcel(this, 0)
        }
    }

    override fun describeContents(): Int = 0
    override fun toString(): String {
        // Serialises through the app's shared Gson instance, so the text follows the SerializedName names
        // such as 128 and 256.
        return SmsApp.getJobQueue().toJson(this)
    }

    companion object {
       @JvmField val CREATOR = object : Parcelable.Creator<SizeImageStickers> {
            override fun createFromParcel(source: Parcel): SizeImageStickers? {
                return SizeImageStickers(
                    QualityImageStickers.CREATOR.createFromParcel(source),
                    QualityImageStickers.CREATOR.createFromParcel(source)
                )
            }
            override fun newArray(size: Int): Array<SizeImageStickers?> {
                return arrayOfNulls(size)
            }

        }
    }
}
