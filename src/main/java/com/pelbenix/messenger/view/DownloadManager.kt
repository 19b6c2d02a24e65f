/*
 * Runs a download engine as a lazily created, app-wide singleton and turns its download events
 * into app actions. The init block builds an OkHttp downloader and a configuration under the
 * namespace "DownloadDataBase", takes or creates the shared components for that namespace under a
 * registry lock, then creates the downloader and attaches a listener whose every callback forwards
 * to dispatchDownload. dispatchDownload converts each Download into a DownloadInformation and
 * routes it by typeDownload (1, 2, 3 or 4) to progress events, message updates, asset handling or
 * VAST ad handling. Callers fill in a Builder and pass it to updateDownload, and can look up one
 * download with requestDownloadInfo.
 */
package com.pelbenix.messenger.view

import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import com.pelbenix.messenger.app.SmsApp
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.android.parcel.Parcelize
import okhttp3.OkHttpClient
import unnamed.AccountSettings
import unnamed.AppUtils
import unnamed.AssetUtils
import unnamed.BaseMigration
import unnamed.ChatroomManager
import unnamed.DownloadDatabaseImpl
import unnamed.DownloadEvent
import unnamed.DownloadInformation
import unnamed.FetchRequestOptions
import unnamed.DownloadManagerCoordinator
import unnamed.DownloadProvider
import unnamed.Downloader
import unnamed.DownloadProgressEvent
import unnamed.EnqueueAction
import unnamed.FetchConfiguration
import unnamed.FetchDefaults
import unnamed.FetchLogger
import unnamed.FetchRegistry
import unnamed.FetchUtils
import unnamed.DownloadObserverCache
import unnamed.Gson
import unnamed.ListenerCoordinator
import unnamed.LiveSettings
import unnamed.MessageController
import unnamed.MessageDownloadEvent
import unnamed.Migration56
import unnamed.AddDownloadOnEnqueueMigration
import unnamed.RequestTagMigration
import unnamed.MigrationSixToSeven
import unnamed.RequestIdentifierMigration
import unnamed.RequestsMigration2To3
import unnamed.NamedHandlerWrapper
import unnamed.NetworkRestoredEvent
import unnamed.OkHttpDownloader
import unnamed.RequestManager
import unnamed.FetchImpl
import unnamed.DownloadResultCallback
import unnamed.StorageResolver
import unnamed.SynchronizedDownloadDatabase
import unnamed.VastAdHolder
import unnamed.VoiceMessagePlayer

class DownloadManager {
    companion object {

        @JvmField
        val placeholder: DownloadManager? = null
        /**
         * Kotlin's lazy defaults to synchronized mode, so the constructor runs only once even if
         * several threads call getInstance first.
         */
        private val lazyInstance = lazy(DownloadManagerInitializer)

        @JvmStatic
        fun getInstance(): DownloadManager {
            return lazyInstance.value
        }

        /**
         * A null download, or one that fails to convert, is ignored; a typeDownload other than 1
         * to 4 also does nothing.
         */
        @JvmStatic
        fun dispatchDownload(manager: DownloadManager, download: Download?) {
            if (download != null) {
                val info = manager.toDownloadInformation(download)
                if (info != null) {
                    if (info.typeDownload == 2L) {
                        // The message is found by the group id, message id and local message id
                        // carried in the download's tag data.
                        val messageController = MessageController.getInstance(info.currentAccount)
                        val model = messageController.findMessage(
                            info.downloadManager.groupIdMessage,
                            info.downloadManager.idMessage,
                            info.downloadManager.idLocalMessage
                        )
                        // branches on the ordinal of the download status
                        when (info.status.ordinal) {
                            // Ordinal 1 copies the download progress onto the message model; no
                            // other state changes.
                            1 -> model.progress = info.progress.toFloat()
                            3 -> {
                                // The !! throws if the download has no file URI at this point.
                                val file = File(info.uri!!.path)
                                // A missing or zero-length file counts as a failed download: the
                                // message's uri is cleared, its state is reset to 0, the chat room
                                // is refreshed, the downloader is asked to resume, and the early
                                // return skips the chatroom event below.
                                if (!file.exists() || file.length() == 0L) {
                                    model.uri = ""
                                    model.updateState(0)
                                    messageController.refreshChatroom(model.id)
                                    lazyInstance.value.downloader.resume(model.downloadId)
                                    // An auto-download starts again only if the message is not
                                    // already pending by its id or its download id, and still has
                                    // a URL to fetch.
                                    if (!SmsApp.instance.pendingTimes.contains(model.id)
                                        && !SmsApp.instance.pendingIds.contains(model.downloadId)
                                        && !TextUtils.isEmpty(model.uRL)
                                    ) {
                                        // Whether to download depends on the network type: WIFI
                                        // checks the account's Wi-Fi flag for this message type,
                                        // MOBILE checks the mobile-data flag, and any other type
                                        // does nothing. The msgType!! and valueOf calls throw if
                                        // the type is null or missing from those enums.
                                        when (AppUtils.getUserType(messageController.accountId)) {
                                            AppUtils.NetworkType.WIFI -> {
                                                if (AccountSettings.getInstance(messageController.accountId)
                                                        .getWifiDownloadFlagByName(
                                                            VoiceMessagePlayer.AutoDownloadWifiType.valueOf(
                                                                model.msgType!!
                                                            ).autoDownloadWifiType
                                                        )
                                                ) {
                                                    messageController.downloadFile(model, true)
                                                }
                                            }
                                            AppUtils.NetworkType.MOBILE -> {
                                                if (AccountSettings.getInstance(messageController.accountId)
                                                        .getAutoDownloadFlagByName(
                                                            VoiceMessagePlayer.AutoDownloadDataType.valueOf(
                                                                model.msgType!!
                                                            ).autoDownloadDataType
                                                        )
                                                ) {
                                                    messageController.downloadFile(model, true)
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    return
                                } else if (TextUtils.isEmpty(model.uri)) {
                                    // A file that exists is linked to the message only the first
                                    // time, while the message still has no uri; setMessageData
                                    // then stores that path.
                                    model.uri = info.filePath
                                    messageController.setMessageData(
                                        model.to,
                                        model.id,
                                        model.uri
                                    )
                                }
                            }
                        }
                        // The event is posted only while the message's group is the chat room
                        // currently open for that account; every status except the missing-file
                        // case reaches this check.
                        if (ChatroomManager.getInstance(messageController.accountId).currentChatroomId == info.downloadManager.groupIdMessage) {
                            SmsApp.postEventIfActive(messageController.accountId, MessageDownloadEvent(info))
                        }
                    } else if (info.typeDownload == 1L) {
                        // Type 1 forwards every status unchanged as a progress event to the
                        // download's account.
                        SmsApp.postEventIfActive(info.currentAccount, DownloadProgressEvent(info))
                    } else if (info.typeDownload == 3L) {
                        // Type 3 hands every status to AssetUtils, always with false as the second
                        // argument.
                        AssetUtils.getInstance().handleDownloadInformation(info, false)
                    } else if (info.typeDownload == 4L) {
                        val accountId = info.currentAccount
                        val vastAdHolder = VastAdHolder.getInstance(accountId)
                        // branches on the ordinal of the download status
                        when (info.status.ordinal) {
                            // Ordinals 0 and 4 retry the download and ordinal 2 cancels it;
                            // ordinal 3 logs two analytics events and then removes the record; any
                            // other ordinal is left alone.
                            0, 4 -> {
                                lazyInstance.value.downloader.retry(info.id)
                            }
                            2 -> {
                                lazyInstance.value.downloader.cancel(info.id)
                            }
                            3 -> {
                                val id = vastAdHolder.vastTag
                                vastAdHolder.analytics.logEvent("ad_load_vast", id)
                                vastAdHolder.analytics.logEvent(
                                    "ad_load_video_downloaded",
                                    true
                                )
                                lazyInstance.value.downloader.remove(info.id)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigned once in the init block to the FetchImpl built there.
     */
    @JvmField
    var downloader: RequestManager

    /**
     * Pairs an engine Request with a caller-chosen id and optional tag data; a File target is
     * turned into a file URI string with Uri.fromFile.
     */
    class Builder {
        @JvmField
        val requestId: Int
        @JvmField
        val request: Request
        @JvmField
        var dataTag: DataTAGDownloadManager? = null

        constructor(c1: Int, url: String, uriString: String) {
            // This id is not the download id; updateDownload uses it as the request's group id
            // unless it is -1.
            requestId = c1
            request = Request(url, uriString)
        }

        constructor(c1: Int, url: String, file: File) {
            val uri = Uri.fromFile(file)
            requestId = c1
            request = Request(url, uri.toString())
        }

        fun setHighPriority(): Builder {
            // Sets the request identifier to 3 and returns the same builder so calls can be
            // chained.
            request.identifier = 3L
            return this
        }

        @Parcelize
        data class DataTAGDownloadManager(
            val idGalleryProfile: String?,
            val groupIdMessage: Long,
            val idMessage: Long,
            val idLocalMessage: Long
        ) : Parcelable {
            /**
             * Takes only idGalleryProfile and sets groupIdMessage, idMessage and idLocalMessage to
             * 0.
             */
            constructor(idGalleryProfile: String) : this(idGalleryProfile, 0, 0, 0)
        }
    }

    interface DownloadCallback {
        fun onDownloadInfo(info: DownloadInformation?)
    }

    /**
     * The lookup is asynchronous. With a callback, the result is converted and passed on, and is
     * null when the engine returns no download; without one, the result goes through
     * dispatchDownload just as a listener event would.
     */
    fun requestDownloadInfo(requestId: Int, callback: DownloadCallback?) {
        downloader.getDownload(requestId, object : DownloadResultCallback<Download?> {
            override fun onResult(argument: Download?) {
                if (callback != null) {
                    callback.onDownloadInfo(toDownloadInformation(argument))
                } else {
                    dispatchDownload(this@DownloadManager, argument)
                }
            }
        })
    }

    init {
        val okHttpClientBuilder = OkHttpClient.Builder()
        // Read, write and connect timeouts are each 10 seconds for download traffic.
        okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(10, TimeUnit.SECONDS)
        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS)
        val okHttpClient = okHttpClientBuilder.build()
        val appContext = SmsApp.appContext.applicationContext
        val globalNetworkType = FetchDefaults.DEFAULT_GLOBAL_STATUS_FILTER
        val logger = FetchDefaults.logger
        val fileServerDownloader = FetchDefaults.inputBuilder
        val storageResolver = StorageResolver(appContext, FetchUtils.getFileTempDir(appContext))
        val prioritySort = FetchDefaults.DEFAULT_SORT_ORDER
        val httpDownloader = OkHttpDownloader(
            okHttpClient,
            Downloader.DownloadConcurrency.PARALLEL
        )
        val namespace = "DownloadDataBase"
        // The logger is disabled before it is renamed, so it writes nothing under either tag.
        logger.setEnabled(false)
        // the default logger takes the namespace as its tag
        if (logger is FetchLogger && logger.tag == "fetch2") {
            logger.tag = namespace
        }
        // The configuration carries the namespace, OkHttp downloader, network filter, logger,
        // input builder, storage resolver and sort order prepared above; the other positional
        // values are passed as written.
        val fetchConfiguration = FetchConfiguration(
            appContext, namespace, 7, 10L, false, httpDownloader, globalNetworkType, logger,
            true, true, fileServerDownloader, false, true, storageResolver, null, null,
            null, prioritySort, null, 300000L, true, 2, true, null, null
        )
        // reuses the modules already built for this namespace, or builds and caches new ones
        val components = synchronized(FetchRegistry.lock) {
            val holderMap = FetchRegistry.holders
            val holder = holderMap[fetchConfiguration.namespace]
            val built: FetchRegistry.FetchComponents
            if (holder != null) {
                // For a namespace already in the registry, this configuration is paired with the
                // cached handler, database, providers and coordinators, so every manager on
                // "DownloadDataBase" shares one database and one listener coordinator.
                built = FetchRegistry.FetchComponents(
                    fetchConfiguration,
                    holder.handlerWrapper,
                    holder.fetchDatabaseManagerWrapper,
                    holder.downloadProvider,
                    holder.groupInfoProvider,
                    holder.uiHandler,
                    holder.downloadManagerCoordinator,
                    holder.listenerCoordinator
                )
            } else {
                val handlerWrapper = NamedHandlerWrapper(
                    fetchConfiguration.namespace,
                    fetchConfiguration.backgroundHandler
                )
                val liveSettings = LiveSettings(fetchConfiguration.namespace)
                var databaseManager = fetchConfiguration.databaseManager
                // A database is built only when the configuration supplies none; the six
                // migrations are passed in array order.
                if (databaseManager == null) {
                    val migrations = arrayOf<BaseMigration>(
                        RequestTagMigration(), RequestsMigration2To3(), RequestIdentifierMigration(),
                        AddDownloadOnEnqueueMigration(), Migration56(), MigrationSixToSeven()
                    )
                    val databaseContext = fetchConfiguration.appContext
                    databaseManager = DownloadDatabaseImpl(
                        fetchConfiguration.appContext,
                        fetchConfiguration.namespace,
                        fetchConfiguration.logger,
                        migrations,
                        liveSettings,
                        fetchConfiguration.fileExistChecksEnabled,
                        StorageResolver(databaseContext, FetchUtils.getFileTempDir(databaseContext))
                    )
                }
                // All access then goes through SynchronizedDownloadDatabase, which the provider,
                // cache and coordinators share.
                val database = SynchronizedDownloadDatabase(databaseManager)
                val downloadProvider = DownloadProvider(database)
                val downloadManagerCoordinator = DownloadManagerCoordinator(fetchConfiguration.namespace)
                val groupInfoProvider = DownloadObserverCache(fetchConfiguration.namespace, downloadProvider)
                val uiHandler = FetchRegistry.uiHandler
                val listenerCoordinator = ListenerCoordinator(
                    fetchConfiguration.namespace,
                    groupInfoProvider,
                    downloadProvider,
                    uiHandler
                )
                built = FetchRegistry.FetchComponents(
                    fetchConfiguration, handlerWrapper, database, downloadProvider,
                    groupInfoProvider, uiHandler, downloadManagerCoordinator, listenerCoordinator
                )
                // The holder is cached under the namespace, so the next construction takes the
                // reuse branch above; it also stores the networkInfoProvider created by
                // FetchComponents.
                holderMap[fetchConfiguration.namespace] = FetchRegistry.FetchHolder(
                    handlerWrapper, database, downloadProvider, groupInfoProvider,
                    uiHandler, downloadManagerCoordinator, listenerCoordinator, built.networkInfoProvider
                )
            }
            val wrapper = built.handlerWrapper
            // The usage count rises only while the handler is open, under its own lock nested
            // inside the registry lock; a closed handler is still returned, just not counted.
            synchronized(wrapper.usageLock) {
                if (!wrapper.closed) {
                    wrapper.usageCounter++
                }
            }
            built
        }
        val configuration = components.fetchConfiguration
        // The downloader is built from the shared components, so it sees the same database and
        // listener coordinator as any other instance on this namespace.
        downloader = FetchImpl(
            configuration.namespace,
            configuration,
            components.handlerWrapper,
            components.uiHandler,
            components.fetchHandler,
            configuration.logger,
            components.listenerCoordinator,
            components.fetchDatabaseManagerWrapper
        )
        // The listener is attached during construction, so events start reaching dispatchDownload
        // as soon as the downloader reports them.
        downloader.setLogger(object : FetchRequestOptions {
            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onQueued(download: Download) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onWaitingNetwork(download: Download, isOffline: Boolean) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onCompleted(download: Download) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onError(download: Download, error: DownloadEvent, throwable: Throwable?) {
                // Only an IOException with the NO_STORAGE_SPACE error posts a NetworkRestoredEvent
                // on the image loader bus; the download is dispatched either way.
                if (throwable is IOException && error.name.equals("NO_STORAGE_SPACE")) {
                    SmsApp.getImageLoader().post(NetworkRestoredEvent())
                }
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onPaused(download: Download) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onResumed(download: Download) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onCancelled(download: Download) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onRemoved(download: Download) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onDeleted(download: Download) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onAdded(download: Download) {
                dispatchDownload(this@DownloadManager, download)
            }

            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
                dispatchDownload(this@DownloadManager, download)
            }
        })
    }

    /**
     * Ten engine ordinals, 0 to 9, fold into six statuses; any other ordinal throws
     * NoWhenBranchMatchedException. Progress is clamped to 1 to 100, so -1 and 0 both become 1 and
     * 100 stays 100.
     */
    fun toDownloadInformation(download: Download?): DownloadInformation? {
        if (download == null) {
            return null
        }
        // maps the ordinal of the fetch download status
        val status: DownloadInformation.Status = when (download.status.ordinal) {
            0, 1, 9 -> DownloadInformation.Status.PENDING
            2 -> DownloadInformation.Status.RUNNING
            3 -> DownloadInformation.Status.PAUSED
            4 -> DownloadInformation.Status.SUCCESSFUL
            5, 6 -> DownloadInformation.Status.FAILED
            7, 8 -> DownloadInformation.Status.REMOVED
            else -> throw NoWhenBranchMatchedException()
        }
        val info = DownloadInformation(
            download.id,
            status,
            download.tag,
            download.group,
            download.progress.coerceIn(1, 100),
            download.identifier
        )
        if (download.error != DownloadEvent.NONE) {
            // Any error other than NONE becomes an Exception whose message holds only the numeric
            // code, for example "Code -> 5".
            info.error = Exception("Code -> ${download.error.value}")
        }
        info.filePath = download.file
        // File path and URI are copied for every status, not only completed downloads.
        info.uri = download.fileUri
        return info
    }

    /**
     * Enqueues the request with UPDATE_ACCORDINGLY and no success or error callbacks; results come
     * only through the listener set up in init.
     */
    fun updateDownload(builder: Builder): Int {
        if (builder.dataTag != null) {
            // The tag is set only when dataTag is present; otherwise the request keeps whatever
            // tag it already had.
            val tag = Gson().toJson(builder.dataTag)
            builder.request.tag = tag
        }
        // -1 means no group, and the request keeps its default group id.
        if (builder.requestId != -1) {
            builder.request.groupId = builder.requestId
        }
        builder.request.enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
        downloader.enqueue(builder.request, null, null)
        // Returns request.id, the download id, not builder.requestId, which was used as the group
        // id.
        return builder.request.id
    }
}
