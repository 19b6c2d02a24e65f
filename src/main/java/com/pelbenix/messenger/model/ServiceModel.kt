/*
 * Holds one service record as public mutable fields and moves it between components through
 * Android's Parcel. writeToParcel writes a marker of 1 and then each field in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. The two lists must change
 * together: adding, removing or reordering a field on one side shifts every later read. The static
 * CREATOR field is what the framework looks up to rebuild instances.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable

class ServiceModel : Parcelable {

    @JvmField var id: Int = 0
    @JvmField var name: String? = null
    @JvmField var title: String? = null
    @JvmField var description: String? = null
    @JvmField var status: String? = null
    @JvmField var installed: Int = 0
    @JvmField var version: Int = 0
    @JvmField var kind: Int = 0
    /**
     * Booleans cross the parcel as an Int, 1 for true and 0 for false, and are read back with !=
     * 0.
     */
    @JvmField var enabled: Boolean = false
    @JvmField var token: String? = null
    @JvmField var size: Int = 0
    @JvmField var index: Int = 0
    @JvmField var url: String? = null
    /**
     * timestamp and updateTime are Long and use writeLong and readLong; changing one type without
     * both parcel calls misaligns every field after it.
     */
    @JvmField var timestamp: Long = 0
    @JvmField var level: Int = 0
    /**
     * label is the only non-null String here. Its empty default means writeString never gets null,
     * which the !! in createFromParcel relies on.
     */
    @JvmField var label: String = ""
    @JvmField var categoryId: Int = 0
    @JvmField var price: Int = 0
    @JvmField var contentProvider: String? = null
    @JvmField var avatarSmall: String? = null
    @JvmField var avatarLarge: String? = null
    @JvmField var background: String? = null
    @JvmField var type: Int = 0
    @JvmField var suspend: Int = 0
    @JvmField var sendType: String? = null
    @JvmField var memberCount: Int = 0
    @JvmField var subscribed: Boolean = false
    @JvmField var subscribeDate: Int = 0
    @JvmField var updateTime: Long = 0

    /**
     * This is the only constructor; createFromParcel builds an empty model with it and then fills
     * the fields.
     */
    constructor() {}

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
        dest.writeInt(installed)
        dest.writeInt(version)
        dest.writeInt(kind)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeString(token)
        dest.writeInt(size)
        dest.writeInt(index)
        dest.writeString(url)
        dest.writeLong(timestamp)
        dest.writeInt(level)
        dest.writeString(label)
        dest.writeInt(categoryId)
        dest.writeInt(price)
        dest.writeString(contentProvider)
        dest.writeString(avatarSmall)
        dest.writeString(avatarLarge)
        dest.writeString(background)
        dest.writeInt(type)
        dest.writeInt(suspend)
        dest.writeString(sendType)
        dest.writeInt(memberCount)
        dest.writeInt(if (subscribed) 1 else 0)
        dest.writeInt(subscribeDate)
        dest.writeLong(updateTime)
        dest.writeString(ir)
    }

    /**
     * Named Creator class; the CREATOR field below holds the instance the framework uses.
     */
    class Creator : Parcelable.Creator<ServiceModel> {

        override fun createFromParcel(`in`: Parcel): ServiceModel? {
            // Any non-zero value yields a ServiceModel with the fields that writeToParcel wrote;
            // zero yields null.
            val notNull = `in`.readInt()
            // apply returns the model only after every read has run.
            return if (notNull != 0) ServiceModel().apply {
                id = `in`.readInt()
                name = `in`.readString()
                title = `in`.readString()
                description = `in`.readString()
                status = `in`.readString()
                installed = `in`.readInt()
                version = `in`.readInt()
                kind = `in`.readInt()
                enabled = `in`.readInt() != 0
                token = `in`.readString()
                size = `in`.readInt()
                index = `in`.readInt()
                url = `in`.readString()
                timestamp = `in`.readLong()
                level = `in`.readInt()
                label = `in`.readString()!!
                categoryId = `in`.readInt()
                price = `in`.readInt()
                contentProvider = `in`.readString()
                avatarSmall = `in`.readString()
                avatarLarge = `in`.readString()
                background = `in`.readString()
                type = `in`.readInt()
                suspend = `in`.readInt()
                sendType = `in`.readString()
                memberCount = `in`.readInt()
                subscribed = `in`.readInt() != 0
                subscribeDate = `in`.readInt()
                updateTime = `in`.readLong()
                ir = `in`.readString()
            } else null
        }


        override fun newArray(size: Int): Array<ServiceModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }

    /**
     * Although declared after the companion, it is part of the parcel: it is written and read as
     * the last String, after updateTime.
     */
    var ir: String? = null
}
