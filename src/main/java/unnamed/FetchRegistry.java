/*
 * Keeps one set of shared download components per namespace and tears a set down when its last
 * user closes it. FetchComponents builds the full object graph for a configuration, from database
 * access to the download manager, queue processor and request handler. FetchHolder keeps the
 * long-lived pieces stored in the namespace map. closeFetch looks a namespace up under the
 * registry lock and lowers the usage count on its handler wrapper. At zero it releases the
 * wrapper, empties listeners, closes the database, stops downloads and drops the entry.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2.provider.NetworkInfoProvider;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FetchRegistry {
    public static final FetchRegistry INSTANCE = null;
    /**
     * Guards holders; closeFetch holds it for the whole lookup and teardown, so no other caller
     * synchronizing on it sees a half-closed holder.
     */
    public static final Object lock = new Object();
    /**
     * Per-namespace holders in insertion order, read and changed only under lock in this class.
     */
    public static final Map<String, FetchHolder> holders = new LinkedHashMap<>();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * An unknown namespace does nothing. Examples: a counter of 2 drops to 1 and the holder stays;
     * a counter of 1 drops to 0 and everything is torn down; a wrapper already closed skips the
     * decrement and counts as 0, so teardown runs.
     */
    public static final void closeFetch(final String namespace) throws IOException {
        synchronized (lock) {
            final FetchHolder fetchHolder = holders.get(namespace);
            if (fetchHolder != null) {
                final NamedHandlerWrapper handlerWrapper = fetchHolder.handlerWrapper;
                synchronized (handlerWrapper.getUsageLock()) {
                    if (!handlerWrapper.getClosed()) {
                        int usageCounter = handlerWrapper.getUsageCounter();
                        // The counter never goes below zero, so extra close calls on a count of 0
                        // leave it there and simply repeat the zero check.
                        if (usageCounter != 0) {
                            usageCounter--;
                            handlerWrapper.setUsageCounter(usageCounter);
                        }
                    }
                }
                final NamedHandlerWrapper wrapper = fetchHolder.handlerWrapper;
                int usageCount;
                // Read again under the usage lock; a closed wrapper counts as having no users.
                synchronized (wrapper.getUsageLock()) {
                    usageCount = !wrapper.getClosed() ? wrapper.getUsageCounter() : 0;
                }
                if (usageCount == 0) {
                    // Teardown releases the handler wrapper first, then empties listeners, group
                    // info, database, download coordination and the network provider, and only
                    // then drops the map entry.
                    fetchHolder.handlerWrapper.release();
                    final ListenerCoordinator listenerCoordinator = fetchHolder.listenerCoordinator;
                    // The four collections are cleared together under the coordinator's lock, so
                    // code that also takes that lock never sees some emptied and others not.
                    synchronized (listenerCoordinator.lock) {
                        listenerCoordinator.fetchListeners.clear();
                        listenerCoordinator.fetchGroupListeners.clear();
                        listenerCoordinator.notificationManagers.clear();
                        listenerCoordinator.downloadsObservers.clear();
                    }
                    fetchHolder.groupInfoProvider.clear();
                    fetchHolder.fetchDatabaseManagerWrapper.close();
                    fetchHolder.downloadManagerCoordinator.shutdown();
                    fetchHolder.networkInfoProvider.c();
                    // Removing the entry last keeps the namespace in the map while its parts are
                    // being shut down.
                    holders.remove(namespace);
                }
            }
        }
    }

    /**
     * Builds a namespace's component graph from a configuration plus the shared parts passed in.
     * Fields are filled in dependency order, because each constructor call takes parts built on
     * earlier lines.
     */
    public static final class FetchComponents {
        public final FetchConfiguration fetchConfiguration;
        public final NamedHandlerWrapper handlerWrapper;
        public final SynchronizedDownloadDatabase fetchDatabaseManagerWrapper;
        public final DownloadProvider downloadProvider;
        public final DownloadObserverCache groupInfoProvider;
        public final Handler uiHandler;
        public final DownloadInfoProvider downloadInfoProvider;
        public final FetchDownloadManager downloadManager;
        public final NetworkInfoProvider networkInfoProvider;
        public final ListenerCoordinator listenerCoordinator;
        public final MediaPlayerControl<Download> priorityListProcessor;
        public final FetchService fetchHandler;

        public FetchComponents(final FetchConfiguration fetchConfiguration, final NamedHandlerWrapper handlerWrapper, final SynchronizedDownloadDatabase fetchDatabaseManagerWrapper, final DownloadProvider downloadProvider, final DownloadObserverCache groupInfoProvider, final Handler uiHandler, final DownloadManagerCoordinator downloadManagerCoordinator, final ListenerCoordinator listenerCoordinator) {
            this.fetchConfiguration = fetchConfiguration;
            this.handlerWrapper = handlerWrapper;
            this.fetchDatabaseManagerWrapper = fetchDatabaseManagerWrapper;
            this.downloadProvider = downloadProvider;
            this.groupInfoProvider = groupInfoProvider;
            this.uiHandler = uiHandler;
            // Must come before downloadManager, which takes this provider and the network provider
            // as arguments.
            this.downloadInfoProvider = new DownloadInfoProvider(fetchDatabaseManagerWrapper);
            this.networkInfoProvider = new NetworkInfoProvider(fetchConfiguration.appContext, fetchConfiguration.internetCheckUrl);
            this.listenerCoordinator = listenerCoordinator;
            // Concurrency limit, retry and hashing settings come straight from the configuration;
            // the namespace and group info provider are the same ones handed to the handler built
            // below.
            this.downloadManager = new DownloadManagerImpl(fetchConfiguration.httpDownloader, fetchConfiguration.concurrentLimit, fetchConfiguration.progressReportingIntervalMillis, fetchConfiguration.logger, this.networkInfoProvider, fetchConfiguration.retryOnNetworkGain, this.downloadInfoProvider, downloadManagerCoordinator, listenerCoordinator, fetchConfiguration.fileServerDownloader, fetchConfiguration.hashCheckingEnabled, fetchConfiguration.storageResolver, fetchConfiguration.appContext, fetchConfiguration.namespace, groupInfoProvider, fetchConfiguration.maxAutoRetryAttempts, fetchConfiguration.preAllocateFileOnCreation);
            // Takes downloadManager and networkInfoProvider, so it has to follow them; the cast on
            // the next line holds because the object was just built as PriorityListProcessorImpl.
            this.priorityListProcessor = new PriorityListProcessorImpl(this.handlerWrapper, this.downloadProvider, this.downloadManager, this.networkInfoProvider, fetchConfiguration.logger, this.listenerCoordinator, fetchConfiguration.concurrentLimit, fetchConfiguration.appContext, fetchConfiguration.namespace, fetchConfiguration.prioritySort);
            ((PriorityListProcessorImpl) this.priorityListProcessor).globalNetworkType = this.fetchConfiguration.globalNetworkType;
            // A handler supplied in the configuration replaces the default one; when it is null, a
            // FetchHandlerImpl is built from the parts above plus configuration settings.
            final FetchService customService = this.fetchConfiguration.fetchHandler;
            if (customService == null) {
                this.fetchHandler = new FetchHandlerImpl(this.fetchConfiguration.namespace, fetchDatabaseManagerWrapper, this.downloadManager, this.priorityListProcessor, this.fetchConfiguration.logger, this.fetchConfiguration.autoStart, this.fetchConfiguration.httpDownloader, this.fetchConfiguration.fileServerDownloader, this.listenerCoordinator, this.uiHandler, this.fetchConfiguration.storageResolver, this.fetchConfiguration.fetchNotificationManager, groupInfoProvider, this.fetchConfiguration.prioritySort, this.fetchConfiguration.createFileOnEnqueue);
            } else {
                this.fetchHandler = customService;
            }
            // Deletes the part files of each download the database lets go of
            final DownloadDatabase.Listener<DownloadInfo> observer = new DownloadDatabase.Listener<DownloadInfo>() {
                @Override
                public void onChanged(DownloadInfo downloadInfo) {
                    // The directory is looked up on every call, not once when the listener is
                    // made.
                    final String encode = FetchComponents.this.fetchConfiguration.storageResolver.getDirectoryForFileDownloaderTypeParallel();
                    FetchUtils.deleteAllInFolderForId(downloadInfo.id, encode);
                }
            };
            // Set under the wrapper's lock, so it doesn't race code that uses the delegate under
            // that lock.
            synchronized (fetchDatabaseManagerWrapper.lock) {
                fetchDatabaseManagerWrapper.delegate.setListener(observer);
            }
        }
    }

    /**
     * Entry stored per namespace in holders, holding the parts closeFetch must shut down; equality
     * and hashing cover all eight fields.
     */
    public static final class FetchHolder {
        public final NamedHandlerWrapper handlerWrapper;
        public final SynchronizedDownloadDatabase fetchDatabaseManagerWrapper;
        public final DownloadProvider downloadProvider;
        public final DownloadObserverCache groupInfoProvider;
        public final Handler uiHandler;
        public final DownloadManagerCoordinator downloadManagerCoordinator;
        public final ListenerCoordinator listenerCoordinator;
        public final NetworkInfoProvider networkInfoProvider;

        public FetchHolder(final NamedHandlerWrapper handlerWrapper, final SynchronizedDownloadDatabase fetchDatabaseManagerWrapper, final DownloadProvider downloadProvider, final DownloadObserverCache groupInfoProvider, final Handler uiHandler, final DownloadManagerCoordinator downloadManagerCoordinator, final ListenerCoordinator listenerCoordinator, final NetworkInfoProvider networkInfoProvider) {
            this.handlerWrapper = handlerWrapper;
            this.fetchDatabaseManagerWrapper = fetchDatabaseManagerWrapper;
            this.downloadProvider = downloadProvider;
            this.groupInfoProvider = groupInfoProvider;
            this.uiHandler = uiHandler;
            this.downloadManagerCoordinator = downloadManagerCoordinator;
            this.listenerCoordinator = listenerCoordinator;
            this.networkInfoProvider = networkInfoProvider;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof FetchHolder) {
                final FetchHolder fetchHolder = (FetchHolder)o;
                // Equal only when the other object is a FetchHolder whose fields are pairwise
                // equal, with null matching null.
                return Intrinsics.areEqual(this.handlerWrapper, fetchHolder.handlerWrapper) && Intrinsics.areEqual(this.fetchDatabaseManagerWrapper, fetchHolder.fetchDatabaseManagerWrapper) && Intrinsics.areEqual(this.downloadProvider, fetchHolder.downloadProvider) && Intrinsics.areEqual(this.groupInfoProvider, fetchHolder.groupInfoProvider) && Intrinsics.areEqual(this.uiHandler, fetchHolder.uiHandler) && Intrinsics.areEqual(this.downloadManagerCoordinator, fetchHolder.downloadManagerCoordinator) && Intrinsics.areEqual(this.listenerCoordinator, fetchHolder.listenerCoordinator) && Intrinsics.areEqual(this.networkInfoProvider, fetchHolder.networkInfoProvider);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the eight field hashes as ((h1*31 + h2)*31 + ...)*31 + h8, with a null field
            // counting as 0 and int overflow wrapping. Example: all fields null gives 0; only
            // listenerCoordinator set, with hash 2, gives 2*31 = 62.
            int hashCode = 0;
            int hashCode2;
            if (this.handlerWrapper != null) {
                hashCode2 = this.handlerWrapper.hashCode();
            } else {
                hashCode2 = 0;
            }
            int n = hashCode2 * 31;
            int hashCode3;
            if (this.fetchDatabaseManagerWrapper != null) {
                hashCode3 = this.fetchDatabaseManagerWrapper.hashCode();
            } else {
                hashCode3 = 0;
            }
            final int n2 = (n + hashCode3) * 31;
            int hashCode4;
            if (this.downloadProvider != null) {
                hashCode4 = this.downloadProvider.hashCode();
            } else {
                hashCode4 = 0;
            }
            final int n3 = (n2 + hashCode4) * 31;
            int hashCode5;
            if (this.groupInfoProvider != null) {
                hashCode5 = this.groupInfoProvider.hashCode();
            } else {
                hashCode5 = 0;
            }
            final int n4 = (n3 + hashCode5) * 31;
            int hashCode6;
            if (this.uiHandler != null) {
                hashCode6 = this.uiHandler.hashCode();
            } else {
                hashCode6 = 0;
            }
            final int n5 = (n4 + hashCode6) * 31;
            int hashCode7;
            if (this.downloadManagerCoordinator != null) {
                hashCode7 = this.downloadManagerCoordinator.hashCode();
            } else {
                hashCode7 = 0;
            }
            final int n6 = (n5 + hashCode7) * 31;
            int hashCode8;
            if (this.listenerCoordinator != null) {
                hashCode8 = this.listenerCoordinator.hashCode();
            } else {
                hashCode8 = 0;
            }
            final int n7 = (n6 + hashCode8) * 31;
            if (this.networkInfoProvider != null) {
                hashCode = this.networkInfoProvider.hashCode();
            }
            return n7 + hashCode;
        }

        @Override
        public String toString() {
            // Appends each of the eight fields as name=value, separated by ", ", and closes with
            // ')'.
            final StringBuilder append = StringHelpers.newBuilderString("Holder(").append("handlerWrapper=");
            append.append(this.handlerWrapper);
            append.append(", ");
            append.append("fetchDatabaseManagerWrapper=");
            append.append(this.fetchDatabaseManagerWrapper);
            append.append(", ");
            append.append("downloadProvider=");
            append.append(this.downloadProvider);
            append.append(", ");
            append.append("groupInfoProvider=");
            append.append(this.groupInfoProvider);
            append.append(", ");
            append.append("uiHandler=");
            append.append(this.uiHandler);
            append.append(", ");
            append.append("downloadManagerCoordinator=");
            append.append(this.downloadManagerCoordinator);
            append.append(", ");
            append.append("listenerCoordinator=");
            append.append(this.listenerCoordinator);
            append.append(", ");
            append.append("networkInfoProvider=");
            append.append(this.networkInfoProvider);
            append.append(')');
            return append.toString();
        }
    }
}
