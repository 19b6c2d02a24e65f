/*
 * Describes a download backend. startDownload sends a DownloadRequest and returns a
 * DownloadResponse carrying status, length, headers and an optional body stream, and closeResponse
 * is its counterpart for that response. Other members check for an existing file, report and
 * choose between sequential and parallel modes, and query status for a request. Being Closeable,
 * the downloader itself can be closed.
 */
package unnamed

import android.net.Uri
import com.tonyodev.fetch2core.Extras
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

interface Downloader<T, R> : Closeable {

    /**
     * Declared to throw IOException, so callers must handle network and I/O failures.
     */
    @Throws(IOException::class)
    fun startDownload(networkRequest: DownloadRequest, options: DownloadOptions): DownloadResponse

    fun closeResponse(response: DownloadResponse)

    fun hasFileNamed(networkRequest: DownloadRequest, path: String): Boolean

    fun getSupportedModes(networkRequest: DownloadRequest): Set<DownloadConcurrency>

    fun resolveMode(networkRequest: DownloadRequest, modes: Set<DownloadConcurrency>): DownloadConcurrency

    fun removeRequest(request: DownloadRequest): Boolean

    fun getStatusCode(request: DownloadRequest, fileSize: Long): Int?

    fun getStatus(request: DownloadRequest): Int

    enum class DownloadConcurrency {
        SEQUENTIAL,
        PARALLEL,
    }

    /**
     * isPrivate and tempDir are plain constructor parameters, not properties, so they cannot be
     * read back from a request.
     */
    class DownloadRequest(
        val id: Int,
        val url: String,
        val headers: Map<String, String>,
        val filePath: String,
        val fileUri: Uri,
        val tag: String,
        val fileSize: Long,
        val name: String,
        val extras: Extras,
        isPrivate: Boolean,
        tempDir: String,
        val priority: Int
    )

    class DownloadResponse(
        val statusCode: Int,
        val successful: Boolean,
        val contentLength: Long,
        val stream: InputStream?,
        val request: DownloadRequest,
        val contentType: String,
        val headers: Map<String, List<String>>?,
        val resumable: Boolean,
        val etag: String
    ) {

        /**
         * Both getters return the constructor values unchanged.
         */
        val isSuccessful: Boolean
            get() {
                return successful
            }

        val isResumable: Boolean
            get() {
                return resumable
            }
    }
}
