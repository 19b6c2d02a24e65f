/*
 * Holds, in final fields, every setting of one download namespace, from app context and
 * concurrency limit to the downloaders, storage resolver, database manager, background handler and
 * the FetchService that does the work. The constructor copies each value into the same-named field
 * without checks, so nulls, negative limits or intervals pass through unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tonyodev.fetch2.database.DownloadInfo;

/**
 * Settings of one download namespace: limits, intervals, the downloaders, storage and database.
 */
public final class FetchConfiguration {
    public final Context appContext;
    public final String namespace;
    public final int concurrentLimit;
    public final long progressReportingIntervalMillis;
    public final boolean loggingEnabled;
    public final Downloader<?, ?> httpDownloader;
    public final StatusFilter globalNetworkType;
    public final LogSink logger;
    public final boolean autoStart;
    public final boolean retryOnNetworkGain;
    public final TaskListener fileServerDownloader;
    public final boolean hashCheckingEnabled;
    public final boolean fileExistChecksEnabled;
    public final StorageResolver storageResolver;
    /**
     * Typed Object, so any value is accepted; FetchHandlerImpl also takes a value of this name as
     * Object.
     */
    public final Object fetchNotificationManager;
    public final DownloadDatabase<DownloadInfo> databaseManager;
    /**
     * Work posted to this handler runs on its looper's thread.
     */
    public final Handler backgroundHandler;
    public final SortOrder prioritySort;
    public final String internetCheckUrl;
    public final long activeDownloadsCheckInterval;
    public final boolean createFileOnEnqueue;
    public final int maxAutoRetryAttempts;
    public final boolean preAllocateFileOnCreation;
    /**
     * FetchService is the interface FetchHandlerImpl implements.
     */
    public final FetchService fetchHandler;
    public final Object reserved;

    /**
     * Arguments map to fields strictly by position; several share a type (the booleans, the two
     * longs), so swapping two compiles but stores the wrong setting.
     */
    public FetchConfiguration(Context appContext, String namespace, int concurrentLimit, long progressReportingIntervalMillis,
                              boolean loggingEnabled, Downloader<?, ?> httpDownloader, StatusFilter globalNetworkType, LogSink logger,
                              boolean autoStart, boolean retryOnNetworkGain, TaskListener fileServerDownloader, boolean hashCheckingEnabled,
                              boolean fileExistChecksEnabled, StorageResolver storageResolver, Object fetchNotificationManager,
                              DownloadDatabase<DownloadInfo> databaseManager, Handler backgroundHandler, SortOrder prioritySort,
                              String internetCheckUrl, long activeDownloadsCheckInterval, boolean createFileOnEnqueue,
                              int maxAutoRetryAttempts, boolean preAllocateFileOnCreation, FetchService fetchHandler, Object reserved) {
        this.appContext = appContext;
        this.namespace = namespace;
        this.concurrentLimit = concurrentLimit;
        this.progressReportingIntervalMillis = progressReportingIntervalMillis;
        this.loggingEnabled = loggingEnabled;
        this.httpDownloader = httpDownloader;
        this.globalNetworkType = globalNetworkType;
        this.logger = logger;
        this.autoStart = autoStart;
        this.retryOnNetworkGain = retryOnNetworkGain;
        this.fileServerDownloader = fileServerDownloader;
        this.hashCheckingEnabled = hashCheckingEnabled;
        this.fileExistChecksEnabled = fileExistChecksEnabled;
        this.storageResolver = storageResolver;
        this.fetchNotificationManager = fetchNotificationManager;
        this.databaseManager = databaseManager;
        this.backgroundHandler = backgroundHandler;
        this.prioritySort = prioritySort;
        this.internetCheckUrl = internetCheckUrl;
        this.activeDownloadsCheckInterval = activeDownloadsCheckInterval;
        this.createFileOnEnqueue = createFileOnEnqueue;
        this.maxAutoRetryAttempts = maxAutoRetryAttempts;
        this.preAllocateFileOnCreation = preAllocateFileOnCreation;
        this.fetchHandler = fetchHandler;
        this.reserved = reserved;
    }
}
