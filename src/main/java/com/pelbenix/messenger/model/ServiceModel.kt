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
    @JvmField var enabled: Boolean = false
    @JvmField var token: String? = null
    @JvmField var size: Int = 0
    @JvmField var index: Int = 0
    @JvmField var url: String? = null
    @JvmField var timestamp: Long = 0
    @JvmField var level: Int = 0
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

    constructor() {}

    override fun describeContents(): Int {
        return 0
    }

    // Only a non-null marker is written; the fields are not parcelled.
    override fun writeToParcel(dest: Parcel, style: Int) {

        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<ServiceModel> {

        override fun createFromParcel(`in`: Parcel): ServiceModel? {
            // Any non-zero value yields a fresh ServiceModel with default fields; zero yields
            // null.
            val notNull = `in`.readInt()
            return if (notNull != 0) ServiceModel() else null
        }


        override fun newArray(size: Int): Array<ServiceModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * The CREATOR field is the name Parcel looks up when unparcelling this class.
         */
        @JvmField
        val CREATOR = Creator()
    }

    var ir: String? = null
}
