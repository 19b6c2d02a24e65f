/*
 * Gson-mapped channel link entry; order, name, type and link come from the same-named JSON keys
 * and default to empty strings.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ChannelLink {
    @SerializedName("order")
    @SerializationOption
    var order: String = ""

    @SerializedName("name")
    @SerializationOption
    var name: String = ""

    @SerializedName("type")
    @SerializationOption
    var type: String = ""

    @SerializedName("link")
    @SerializationOption
    var link: String = ""
}
