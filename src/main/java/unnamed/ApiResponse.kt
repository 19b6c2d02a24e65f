/*
 * Holds a server reply's status, code, message and a nested data time, filled by name through
 * SerializedName; from outside, only code and data can be read.
 */
package unnamed

class ApiResponse {

    @SerializationOption
    @SerializedName("status")
    private var status: String? = null

    @SerializationOption
    @SerializedName("code")
    var code: Int? = null
        private set

    @SerializationOption
    @SerializedName("message")
    private var message: String? = null

    @SerializationOption
    @SerializedName("data")
    var data: Data? = null
        private set

    inner class Data {
        @SerializationOption
        @SerializedName("time")
        var time: Long = 0
            private set
    }
}
