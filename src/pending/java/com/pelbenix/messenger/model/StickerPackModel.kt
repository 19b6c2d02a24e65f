package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import unnamed.StickerItem
import unnamed.ne3
import unnamed.pe3

class StickerPackModel : Parcelable {

    @ne3
    @pe3("_id")
    var id: Int = 0

    @ne3
    @pe3("name")
    var name: String? = null

    @ne3
    @pe3("title")
    var title: String? = null

    @ne3
    @pe3("description")
    var description: String? = null

    @ne3
    @pe3("status")
    private var status: String? = null

    @ne3
    @pe3("embed")
    var embed: String? = null

    /**
     * True only for a non-empty embed equal to yes in any case; null and empty give false.
     */
    fun hasYesEmbed() = !TextUtils.isEmpty(embed) && "yes".equals(
        embed,
        true
    )

    @ne3
    @pe3("installed")
    var installed: Int = 0

    @ne3
    @pe3("currency")
    private var currency: String? = null

    @ne3
    @pe3("price")
    private var price: Long = 0

    @ne3
    @pe3("last_update")
    var lastUpdate: Long = 0

    @ne3
    @pe3("amount")
    private var amount: Long = 0

    @ne3
    @pe3("cover")
    var cover: Avatars? = null

    @ne3
    @pe3("purchase")
    private var purchase: Int = 0

    @ne3
    @pe3("has_installed")
    private var hasInstalled: String? = null

    /**
     * No pe3 name, so it is left out of the mapped fields and holds only local state.
     */
    @JvmField
    var position: Int = 0

    @ne3
    @pe3("sticker_items")
    var stickerItems: ArrayList<StickerItem> = ArrayList()

    override fun describeContents(): Int {
        return 0
    }

    // Only a non-null marker is written; the fields are not parcelled.
    override fun writeToParcel(dest: Parcel, style: Int) {

        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<StickerPackModel> {

        override fun createFromParcel(`in`: Parcel): StickerPackModel? {
            val notNull = `in`.readInt()
            // Returns a new pack with default values, such as id 0 and an empty stickerItems list,
            // whenever the marker is non-zero; zero gives null.
            return if (notNull != 0) StickerPackModel() else null
        }


        override fun newArray(size: Int): Array<StickerPackModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
