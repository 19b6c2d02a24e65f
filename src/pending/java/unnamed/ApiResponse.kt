package unnamed

/**
 * Fields are filled by the JSON mapper through their annotations; callers only read code and data,
 * and status and message stay private.
 */
class ApiResponse {

    @SerializationOption
    @JsonName("status")
    private var status: String? = null

    @SerializationOption
    @JsonName("code")
    var code: Int? = null
        private set

    @SerializationOption
    @JsonName("message")
    private var message: String? = null

    @SerializationOption
    @JsonName("data")
    var data: Data? = null
        private set

    inner class Data {
        @SerializationOption
        @JsonName("time")
        var time: Long = 0
            private set
    }
}
