package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2.helper.PriorityListProcessorImpl;
import com.tonyodev.fetch2.provider.NetworkInfoProvider;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide registry of Fetch components keyed by namespace; every read or write of holders
 * must hold lock.
 */
public final class FetchRegistry {
    public static final FetchRegistry INSTANCE = null;
    public static final Object lock = new Object();
    public static final Map<String, FetchHolder> holders = new LinkedHashMap<>();
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Drops one use of the namespace's handler wrapper and tears its components down once no uses
     * remain; an unknown namespace is ignored.
     */
    public static final void closeFetch(final String namespace) throws IOException {
        synchronized (lock) {
            final FetchHolder fetchHolder = holders.get(namespace);
            if (fetchHolder != null) {
                final NamedHandlerWrapper handlerWrapper = fetchHolder.handlerWrapper;
                // The counter is only lowered while the wrapper is open and never below zero, so
                // extra calls on a closed or idle wrapper change nothing.
                synchronized (handlerWrapper.lock) {
                    if (!handlerWrapper.closed) {
                        int usageCounter = handlerWrapper.usageCounter;
                        if (usageCounter != 0) {
                            usageCounter--;
                            handlerWrapper.usageCounter = usageCounter;
                        }
                    }
                }
                // The count is read again under the wrapper's own lock; a closed wrapper counts as
                // zero so its components are still released.
                final NamedHandlerWrapper wrapper = fetchHolder.handlerWrapper;
                int usageCount;
                synchronized (wrapper.lock) {
                    usageCount = !wrapper.closed ? wrapper.usageCounter : 0;
                }
                // Teardown order: handler first, then listeners, caches, database, download
                // coordinator and network provider, and the map entry last so no new lookup sees a
                // half-closed holder.
                if (usageCount == 0) {
                    fetchHolder.handlerWrapper.release();
                    final ListenerCoordinator listenerCoordinator = fetchHolder.listenerCoordinator;
                    // Listener lists are cleared under the coordinator's lock so a concurrent
                    // notification never iterates a list mid-clear.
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
                    holders.remove(namespace);
                }
            }
        }
    }

    /**
     * Builds the full component graph for one configuration; the download manager and priority
     * processor share this one network provider and download info provider.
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
            // Download info reads go through the synchronized database wrapper passed in.
            this.downloadInfoProvider = new DownloadInfoProvider(fetchDatabaseManagerWrapper);
            this.networkInfoProvider = new NetworkInfoProvider(fetchConfiguration.context, fetchConfiguration.networkSettings);
            this.listenerCoordinator = listenerCoordinator;
            this.downloadManager = new DownloadManagerImpl(fetchConfiguration.storageProvider, fetchConfiguration.concurrentLimit, fetchConfiguration.retryLimit, fetchConfiguration.timeout, this.networkInfoProvider, fetchConfiguration.logger, this.downloadInfoProvider, downloadManagerCoordinator, listenerCoordinator, fetchConfiguration.maxRetries, fetchConfiguration.progressInterval, fetchConfiguration.serializer, fetchConfiguration.context, fetchConfiguration.namespace, groupInfoProvider, fetchConfiguration.enableLogging, fetchConfiguration.autoResume);
            // The processor needs the download manager, so the manager must be created first.
            this.priorityListProcessor = new PriorityListProcessorImpl(this.handlerWrapper, this.downloadProvider, this.downloadManager, this.networkInfoProvider, fetchConfiguration.timeout, this.listenerCoordinator, fetchConfiguration.concurrentLimit, fetchConfiguration.context, fetchConfiguration.namespace, fetchConfiguration.pollInterval);
            ((PriorityListProcessorImpl) this.priorityListProcessor).c = this.fetchConfiguration.prioritySorter;
            final FetchService customService = this.fetchConfiguration.customService;
            // A custom service from the configuration replaces the default handler wholesale; the
            // default handler is then never built.
            if (customService == null) {
                this.fetchHandler = new FetchHandlerImpl(this.fetchConfiguration.namespace, fetchDatabaseManagerWrapper, this.downloadManager, this.priorityListProcessor, this.fetchConfiguration.timeout, this.fetchConfiguration.autoStart, this.fetchConfiguration.storageProvider, this.fetchConfiguration.maxRetries, this.listenerCoordinator, this.uiHandler, this.fetchConfiguration.serializer, this.fetchConfiguration.reportingEnabled, groupInfoProvider, this.fetchConfiguration.pollInterval, this.fetchConfiguration.hashPolicy);
            } else {
                this.fetchHandler = customService;
            }
            // Stores each changed download's serialized form in its extras
            final DownloadDatabase.Observer<DownloadInfo> observer = new DownloadDatabase.Observer<DownloadInfo>() {
                @Override
                public void onChanged(DownloadInfo downloadInfo) {
                    final String encode = FetchComponents.this.fetchConfiguration.serializer.encode(FetchUtils.copyOf(downloadInfo, null, 2));
                    FetchUtils.putDownloadJson(downloadInfo.b, encode);
                }
            };
            // The observer is installed under the wrapper's lock so it is not swapped while the
            // database is notifying.
            synchronized (fetchDatabaseManagerWrapper.lock) {
                fetchDatabaseManagerWrapper.delegate.setObserver(observer);
            }
        }
    }

    /**
     * Value holder for the components kept per namespace; equality and hash cover all eight
     * fields.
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
                return EqualityHelper.equal(this.handlerWrapper, fetchHolder.handlerWrapper) && EqualityHelper.equal(this.fetchDatabaseManagerWrapper, fetchHolder.fetchDatabaseManagerWrapper) && EqualityHelper.equal(this.downloadProvider, fetchHolder.downloadProvider) && EqualityHelper.equal(this.groupInfoProvider, fetchHolder.groupInfoProvider) && EqualityHelper.equal(this.uiHandler, fetchHolder.uiHandler) && EqualityHelper.equal(this.downloadManagerCoordinator, fetchHolder.downloadManagerCoordinator) && EqualityHelper.equal(this.listenerCoordinator, fetchHolder.listenerCoordinator) && EqualityHelper.equal(this.networkInfoProvider, fetchHolder.networkInfoProvider);
            }
            return false;
        }

        @Override
        public int hashCode() {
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
