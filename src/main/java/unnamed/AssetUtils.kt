/*
 * Tracks downloadable asset packs for emoji, masks, fonts, Lottie and wallpapers, and installs
 * them on disk. The pack list comes from stored JSON in permanent preferences or, when that is
 * empty, from a default set built from configured URLs and version bytes. When the downloader
 * reports success, handleDownloadInformation matches the download id to a pack, records the file
 * path and queues extractAsset on the logger. extractAsset unzips beside the archive, deletes it
 * and posts a per-type event. The getters then treat an existing type folder under the assets
 * directory as downloaded.
 */
package unnamed

import android.net.Uri
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.view.DownloadManager
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class AssetUtils {

    /**
     * Queue that handleDownloadInformation and extractAsset post their work to with zero delay.
     */
    @Volatile
    @JvmField
    var logger = CallThread("AssetUtils")
    @JvmField
    val gson = com.google.gson.Gson()

    @JvmField
    val emojiAppleVersion: Byte = 2
    private val masksVersion: Byte = 1
    private val fontsVersion: Byte = 1
    private val lottieVersion: Byte = 1
    @JvmField
    val wallpapersVersion: Byte = 1

    private val statusPending = 1
    private val statusCompleted = 2
    private val statusExtracted = 3
    @JvmField
    val statusFailed = 4

    private var assetsDir: File? = null

    @JvmField
    val assets = PermanentPrefs.getInstance().prefs.getString("AssetFiles", "")!!.let {
        if (it.isEmpty()) {
            return@let arrayOf(
                    AssetDownloadDataModel(AssetType.EmojiApple, emojiAppleVersion, AppConfig.getInstance().emojiAssetPath),
                    AssetDownloadDataModel(AssetType.Masks, masksVersion, AppConfig.getInstance().masksAssetPath),
                    AssetDownloadDataModel(AssetType.Fonts, fontsVersion, AppConfig.getInstance().fontsAssetPath),
                    AssetDownloadDataModel(AssetType.Lottie, lottieVersion, AppConfig.getInstance().lottieAssetPath),
                    AssetDownloadDataModel(AssetType.Wallpapers, wallpapersVersion, AppConfig.getInstance().wallpapersAssetPath)
            )
        }
        gson.fromJson(it, Array<AssetDownloadDataModel>::class.java)
    }

    companion object {
        /**
         * lazy is synchronized by default, so threads racing on the first getInstance call still
         * share one instance.
         */
        private val lazyInstance = lazy { AssetUtils() }
        private val sharedInstance by lazyInstance

        @JvmStatic
        fun getInstance(): AssetUtils = sharedInstance

        @JvmStatic
        @Throws(IOException::class)
        fun extractAsset(mi: AssetUtils, oneDownload: AssetDownloadDataModel) {
            val uri = Uri.parse(oneDownload.uriDownloaded)
            val currentFile = File(uri.path!!)
            val folder = currentFile.parentFile!!
            // The extension chooses the event below and is compared case-insensitively with the
            // AssetType names; for example a file ending in .fonts posts FontsDownloadedEvent.
            val extension = currentFile.extension
            val `is` = BufferedInputStream(FileInputStream(currentFile))
            val zis = ZipInputStream(`is`)
            try {
            var zipEntry: ZipEntry?
            while (true) {
                zipEntry = zis.nextEntry
                if (zipEntry == null) break
                // skip entries that would be written outside the target folder
                if (!File(folder, zipEntry.name).canonicalPath.startsWith(folder.canonicalPath + File.separator)) continue
                if (zipEntry.isDirectory) {
                    val directory = File(folder, zipEntry.name)
                    directory.mkdirs()
                } else {
                    val currentOutput = File(folder, zipEntry.name)
                    val outputStream = FileOutputStream(currentOutput)
                    try {
                    // Copies the current entry in 1 KB chunks until read returns -1 at the end of
                    // the entry.
                    val buffer = ByteArray(1024)
                    var count = 0
                    while (true) {
                        count = zis.read(buffer)
                        if (count == -1)
                            break
                        outputStream.write(buffer, 0, count)
                    }
                    } finally {
                        outputStream.close()
                    }
                    zis.closeEntry()
                }
            }
            } finally {
                zis.close()
            }
            // The status is set only after every entry is written. The archive is then deleted and
            // its downloader record dropped, and downloadId goes back to -1 so later id lookups no
            // longer match this pack.
            oneDownload.status = DownloadStatus.EXTRACTED_ZIP

            currentFile.delete()

            DownloadManager.getInstance().downloader.remove(oneDownload.downloadId)
            oneDownload.downloadId = -1

            // Emoji posts an image-loader event and also fires an emitter event on the logger
            // queue; Lottie and unmatched extensions post nothing.
            if (AssetType.EmojiApple.type.equals(extension, true)) {
                SmsApp.getImageLoader().post(EmojiAppleDownloadedEvent())
                mi.logger.postDelayed(Runnable {
                    EventEmitterService.getInstance().fire(EventEmitterService.EVENT_EMOJI_APPLE_DOWNLAODED)
                }, 0L)

            } else if (AssetType.Wallpapers.type.equals(extension, true)) {
                SmsApp.getImageLoader().post(WallpapersDownloadedEvent())
            } else if (AssetType.Masks.type.equals(extension, true)) {
                SmsApp.getImageLoader().post(MasksDownloadedEvent())
            } else if (AssetType.Fonts.type.equals(extension, true)) {
                SmsApp.getImageLoader().post(FontsDownloadedEvent())
            }
        }
    }

    /**
     * Resolves the folder once and caches it in assetsDir for later calls.
     */
    fun getAssetsDir(): File {
        if (assetsDir == null) {
            // getFilesDir() may return null for a while; retry, then fall back to the data directory
            var file: File? = null
            for (i in 0 until 10) {
                file = SmsApp.appContext.filesDir
                if (file != null) break
            }
            if (file == null) {
                file = try {
                    val dataDir = SmsApp.appContext.applicationInfo.dataDir
                    File(dataDir, "files").apply { mkdirs() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    File("/data/data/" + SmsApp.appContext.packageName + "/files")
                }
            }

            assetsDir = File(file, "assets")

            if (!assetsDir!!.exists()) {
                assetsDir!!.mkdir()
            }
        }
        return assetsDir!!
    }

    /**
     * Returns null when the type's folder is missing; the isXDownloaded properties rely on exactly
     * this null check, so the folder's presence alone counts as installed.
     */
    fun getAssetTypeDir(type: AssetType): File? {
        val file = File(getAssetsDir(), type.type)
        if (!file.exists()) {
            return null
        }
        return file
    }

    fun getAssetFile(type: AssetType, path: String): File? {
        val file = getAssetTypeDir(type)
        if (file != null) {
            // Only the type folder is checked, so the returned file may not exist, and
            // openLottieFile then throws FileNotFoundException.
            return File(file, path)
        }
        return null
    }

    /**
     * Reacts to one downloader status. removeFileFromDb only matters for paused and failed
     * downloads; removed downloads are cancelled and logged, and other statuses are ignored.
     */
    fun handleDownloadInformation(downloadInformation: DownloadInformation, removeFileFromDb: Boolean) {
        when (downloadInformation.status) {
            DownloadInformation.Status.PAUSED, DownloadInformation.Status.FAILED -> {
                if (removeFileFromDb) {
                    DownloadManager.getInstance().downloader.remove(downloadInformation.id)
                }
                downloadInformation.error?.let {
                    AppUtils.logError(it)
                }
            }
            DownloadInformation.Status.SUCCESSFUL -> {
                val downloadId = downloadInformation.id
                // The id and path are read before posting, so the queued task works from this
                // report; a null filePath throws here.
                val filePath = downloadInformation.filePath!!
                logger.postDelayed(Runnable {
                    // Only the pack whose downloadId matches is updated; if none matches, for
                    // instance after extraction has reset its id to -1, the report is dropped.
                    assets.firstOrNull { it.downloadId == downloadId }?.let {
                        it.uriDownloaded = filePath
                        it.status = DownloadStatus.COMPLETED_DOWNLOAD
                        extractAsset(this, it)
                    }
                }, 0L)
            }
            DownloadInformation.Status.REMOVED -> {
                DownloadManager.getInstance().downloader.cancel(downloadInformation.id)
                AppUtils.logError(Exception("AssetUtils -> handelDownload -> PAUSED"))
            }
            else -> {}
        }
    }

    /**
     * @return return true when downloaded
     */
    val isEmojiAppleDownloaded: Boolean
        get() {
            return getAssetTypeDir(AssetType.EmojiApple) != null
        }

    val isFontsDownloaded: Boolean
        get() {
            return getAssetTypeDir(AssetType.Fonts) != null
        }


    val isWallpapersDownloaded: Boolean
        get() {
            return getAssetTypeDir(AssetType.Wallpapers) != null
        }

    fun openLottieFile(path: String): InputStream? {
        val file = getAssetFile(AssetType.Lottie, path)
        return if (file != null) FileInputStream(file) else null
    }

    /**
     * Each name serves both as the subfolder under the assets directory and as the archive
     * extension matched in extractAsset.
     */
    enum class AssetType(val type: String) {
        EmojiApple("emojiApple"),
        Lottie("lottie"),
        Masks("masks"),
        Wallpapers("wallpapers"),
        Fonts("fonts");
    }


    /**
     * The byte codes 1 to 3 equal the values of statusPending, statusCompleted and statusExtracted
     * above.
     */
    enum class DownloadStatus(val status: Byte) {
        PENDING(1),
        COMPLETED_DOWNLOAD(2),
        EXTRACTED_ZIP(3),
    }

    /**
     * Equality and hash cover only typeFile, version and urlDownload, so the mutable progress
     * fields uriDownloaded, downloadId and status never affect them.
     */
    class AssetDownloadDataModel(@JvmField val typeFile: AssetType, @JvmField var version: Byte, @JvmField val urlDownload: String) {
        var uriDownloaded: String? = null
        @JvmField
        var downloadId = -1
        @JvmField
        var status: DownloadStatus = DownloadStatus.PENDING

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssetDownloadDataModel) return false

            if (typeFile != other.typeFile) return false
            if (version != other.version) return false
            if (urlDownload != other.urlDownload) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typeFile.hashCode()
            result = 31 * result + version
            result = 31 * result + urlDownload.hashCode()
            return result
        }

        override fun toString(): String {
            return "AssetDownloadDataModel(typeFile=$typeFile, version=$version, urlDownload=$urlDownload)"
        }


    }

}
