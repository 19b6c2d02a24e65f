/*
 * Tracks one upload's fixed identity and size alongside its changing progress, retry count, remote
 * path, error and state; isActive holds only while the state is ENQUEUED or RUNNING.
 */
package unnamed

data class UploadInfoModel(
        @JvmField val uploadId: Int,
        @JvmField val groupId: String,
        @JvmField val type: UploadType,
        @JvmField val filePath: String,
        @JvmField val totalBytes: Long
) {
    @JvmField var bytesSent: Long = 0
    @JvmField var retryCount = 0
    @JvmField var remotePath: String? = null
    @JvmField var error: Exception? = null

    @Volatile
    @JvmField
    var state : State = State.ENQUEUED

    val isActive: Boolean
        get() = state == State.ENQUEUED || state == State.RUNNING

    /**
     * Each state carries a byte code from 0 to 4.
     */
    enum class State(val status: Byte) {
        ENQUEUED(0),
        RUNNING(1),
        SUCCEEDED(2),
        FAILED(3),
        CANCELLED(4);

    }
}
