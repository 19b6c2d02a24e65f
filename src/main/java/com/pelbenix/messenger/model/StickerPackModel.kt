/*
 * Describes one sticker pack as mapped from JSON, with its cover and sticker items, and moves it
 * between components as a Parcelable. writeToParcel writes a marker of 1 and then every field,
 * including the private ones and the local position and sortId. Creator.createFromParcel reads
 * them back in the same order. cover and stickerItems go through Java serialization inside the
 * parcel.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import unnamed.StickerItem
import unnamed.SerializationOption
import unnamed.SerializedName

class StickerPackModel : Parcelable {

    @SerializationOption
    @SerializedName("_id")
    var id: Int = 0

    @SerializationOption
    @SerializedName("name")
    var name: String? = null

    @SerializationOption
    @SerializedName("title")
    var title: String? = null

    @SerializationOption
    @SerializedName("description")
    var description: String? = null

    /**
     * status, currency, price, amount, purchase and hasInstalled are private and have no accessor
     * in this class; they are set by the mapping or by createFromParcel, and only writeToParcel
     * reads them.
     */
    @SerializationOption
    @SerializedName("status")
    private var status: String? = null

    @SerializationOption
    @SerializedName("embed")
    var embed: String? = null

    /**
     * True only when embed is non-empty and equals yes ignoring case: YES gives true, while null,
     * an empty string or no give false.
     */
    fun hasYesEmbed() = !TextUtils.isEmpty(embed) && "yes".equals(
        embed,
        true
    )

    @SerializationOption
    @SerializedName("installed")
    var installed: Int = 0

    @SerializationOption
    @SerializedName("currency")
    private var currency: String? = null

    @SerializationOption
    @SerializedName("price")
    private var price: Long = 0

    @SerializationOption
    @SerializedName("last_update")
    var lastUpdate: Long = 0

    @SerializationOption
    @SerializedName("amount")
    private var amount: Long = 0

    /**
     * Written with writeSerializable, so Avatars is Serializable, and a null cover comes back out
     * of the parcel as null.
     */
    @SerializationOption
    @SerializedName("cover")
    var cover: Avatars? = null

    @SerializationOption
    @SerializedName("purchase")
    private var purchase: Int = 0

    @SerializationOption
    @SerializedName("has_installed")
    private var hasInstalled: String? = null

    /**
     * No SerializedName, so it is left out of the mapped fields and holds only local state.
     */
    @JvmField
    var position: Int = 0

    /**
     * Like position it has no SerializedName, yet it still goes through the parcel.
     */
    var sortId: Int = 0

    @SerializationOption
    @SerializedName("sticker_items")
    var stickerItems: ArrayList<StickerItem> = ArrayList()

    /**
     * Hands out the pack's own list, not a copy, so changes made through it change the pack.
     */
    fun getStickers(): ArrayList<StickerItem> = stickerItems

    /** The pack's link names it by its name. */
    fun getLinkId(): String? = name

    /** The small cover picture (its 128 size), listed beside the pack's title. */
    fun getThumbnail(): Thumbnail? = cover?.lastName?.let { Thumbnail(it) }

    class Thumbnail(val path: String)

    override fun describeContents(): Int {
        return 0
    }

    // A non-null marker, then every field in the order createFromParcel reads them.
    override fun writeToParcel(dest: Parcel, style: Int) {

        dest.writeInt(1)
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(status)
        dest.writeString(embed)
        dest.writeInt(installed)
        dest.writeString(currency)
        dest.writeLong(price)
        dest.writeLong(lastUpdate)
        dest.writeLong(amount)
        dest.writeSerializable(cover)
        dest.writeInt(purchase)
        dest.writeString(hasInstalled)
        dest.writeInt(position)
        dest.writeInt(sortId)
        // The whole list is serialised in one call, so every StickerItem in it must be
        // serialisable when the pack is parcelled.
        dest.writeSerializable(stickerItems)
    }

    class Creator : Parcelable.Creator<StickerPackModel> {

        override fun createFromParcel(`in`: Parcel): StickerPackModel? {
            val notNull = `in`.readInt()
            // Returns a pack with the fields that writeToParcel wrote whenever the marker is
            // non-zero; zero gives null.
            return if (notNull != 0) StickerPackModel().apply {
                id = `in`.readInt()
                name = `in`.readString()
                title = `in`.readString()
                description = `in`.readString()
                status = `in`.readString()
                embed = `in`.readString()
                installed = `in`.readInt()
                currency = `in`.readString()
                price = `in`.readLong()
                lastUpdate = `in`.readLong()
                amount = `in`.readLong()
                cover = `in`.readSerializable() as Avatars?
                purchase = `in`.readInt()
                hasInstalled = `in`.readString()
                position = `in`.readInt()
                sortId = `in`.readInt()
                // The element type of the list is not checked at run time, so the unchecked-cast
                // warning is suppressed.
                @Suppress("UNCHECKED_CAST")
                stickerItems = `in`.readSerializable() as ArrayList<StickerItem>
            } else null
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
