package unnamed

data class UploadInfoModel(
        val uploadId: Int,
        val groupId: String,
        val type: Upload.Type,
        val filePath: String,
        val totalBytes: Long
) {
    /**
     * These mutable fields sit outside the constructor, so the data class equals, hashCode and
     * copy ignore them.
     */
    var bytesSent: Long = 0
    var retryCount = 0
    var remotePath: String? = null
    var error: Exception? = null

    /**
     * Volatile so a state change on one thread is seen by readers such as isActive on another.
     */
    @Volatile
    var state : State = State.ENQUEUED

    val isActive: Boolean
        get() = state == State.ENQUEUED || state == State.RUNNING

    /**
     * The status bytes are explicit so reordering the constants does not change stored values.
     */
    enum class State(val status: Byte) {
        ENQUEUED(0),
        RUNNING(1),
        SUCCEEDED(2),
        FAILED(3),
        CANCELLED(4);

    }
}
