/*
 * A parcelable sender record of id, name and username, each with a default.
 */
package unnamed

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SenderInfo(
    @JvmField var id: Int = 0,
    @JvmField var name: String? = null,
    @JvmField var username: String? = null
) : Parcelable
