/*
 * Parcelable pair of an id and an expiry time, both defaulting to zero.
 */
package unnamed

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationModel(
    var id: Long = 0L,
    var expireTime: Long = 0L
) : Parcelable
