/*
 * Holds one download's id, status, account, progress and type, plus mutable error, uri and path
 * fields, and turns its JSON tag into a DownloadManager settings object that is parsed once and
 * then reused.
 */
package unnamed

import android.net.Uri
import com.pelbenix.messenger.view.DownloadManager

data class DownloadInformation(
        @JvmField val id: Int,
        val status: Status,
        val tag: String?,
        val currentAccount: Int,
        val progress: Int,
        val typeDownload: Long) {

    var error: Exception? = null
    var uri: Uri? = null
    var filePath: String? = null
    private var cachedDownloadManager: DownloadManager.Builder.DataTAGDownloadManager? = null

    /** Parses [tag] on first access and caches the result. */
    val downloadManager: DownloadManager.Builder.DataTAGDownloadManager
        get() {
            if (cachedDownloadManager == null)
                // The tag string is decoded with Gson only while no parsed object is cached.
                cachedDownloadManager = com.google.gson.Gson().fromJson(tag, DownloadManager.Builder.DataTAGDownloadManager::class.java)
            return cachedDownloadManager!!
        }

    /**
     * Each status carries a numeric code, from 1 for PENDING to 6 for REMOVED, in declaration
     * order.
     */
    enum class Status(val value: Int) {
        PENDING(1),
        RUNNING(2),
        PAUSED(3),
        SUCCESSFUL(4),
        FAILED(5),
        REMOVED(6)
    }
}
