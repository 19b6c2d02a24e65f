/*
 * Polls queued downloads on the handler through a runnable that posts itself again after each
 * pass. Each pass reads the downloads in prioritySort order. It starts those that are QUEUED and
 * not already held by the manager, until the manager reports no room. start and reset install a
 * new runnable; a pass whose runnable is no longer the current one, or that runs after stop,
 * returns without posting again, so only the newest chain keeps polling. The delay doubles while
 * downloads wait, and falls back to 500 ms after a start or when nothing waits.
 */
package unnamed;

import android.content.Context;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2.provider.NetworkInfoProvider;

import java.util.List;

/**
 * Polls the queued downloads in priority order on the fetch thread and starts as many as the
 * download manager has room for; waits longer while nothing is queued or the device is offline.
 */
public final class PriorityListProcessorImpl implements MediaPlayerControl<Download> {
    private static final long DEFAULT_INTERVAL = 500L;
    private static final long MAX_INTERVAL = 60000L;

    public final NamedHandlerWrapper handlerWrapper;
    public final DownloadProvider downloadProvider;
    public final FetchDownloadManager downloadManager;
    public final NetworkInfoProvider networkInfoProvider;
    public final LogSink logger;
    public final ListenerCoordinator listenerCoordinator;
    public final int downloadConcurrentLimit;
    public final Context context;
    public final String namespace;
    public final SortOrder prioritySort;
    /** The network type all downloads are held to; GLOBAL_OFF leaves it to each download. */
    public volatile StatusFilter globalNetworkType = StatusFilter.GLOBAL_OFF;
    private final Object lock = new Object();
    private volatile boolean paused;
    private volatile boolean stopped = true;
    /**
     * Doubled on each waiting pass and capped: 500, 1000, 2000, and so on up to 32000, then 60000
     * ms.
     */
    private volatile long backOffTime = DEFAULT_INTERVAL;
    /**
     * The current chain's runnable; each pass compares itself with this field to know whether it
     * is still current.
     */
    private Runnable priorityQueueRunnable;

    public PriorityListProcessorImpl(NamedHandlerWrapper handlerWrapper, DownloadProvider downloadProvider, FetchDownloadManager downloadManager,
                                     NetworkInfoProvider networkInfoProvider, LogSink logger, ListenerCoordinator listenerCoordinator,
                                     int downloadConcurrentLimit, Context context, String namespace, SortOrder prioritySort) {
        this.handlerWrapper = handlerWrapper;
        this.downloadProvider = downloadProvider;
        this.downloadManager = downloadManager;
        this.networkInfoProvider = networkInfoProvider;
        this.logger = logger;
        this.listenerCoordinator = listenerCoordinator;
        this.downloadConcurrentLimit = downloadConcurrentLimit;
        this.context = context;
        this.namespace = namespace;
        this.prioritySort = prioritySort;
    }

    private void processQueue(Runnable self) {
        synchronized (lock) {
            // Checked under the lock before any work, so a chain replaced by reset or ended by
            // stop does nothing.
            if (stopped || self != priorityQueueRunnable) {
                return;
            }
        }
        boolean started = false;
        boolean waiting = false;
        // When paused, no downloads are read, but the pass still posts the next one at the default
        // interval.
        if (!paused) {
            try {
                // An exception logged below leaves started false and normally leaves waiting
                // false, so the next pass runs after 500 ms.
                List<Download> pending = downloadProvider.getDownloads(prioritySort);
                if (!pending.isEmpty()) {
                    if (!networkInfoProvider.isNetworkAvailable()) {
                        waiting = true;
                    } else {
                        for (Download download : pending) {
                            // Stops at the first download the manager has no room for; later
                            // downloads in sort order wait for a later pass.
                            if (!downloadManager.canAccommodateNewDownload()) {
                                break;
                            }
                            // The contains check keeps a download the manager already holds from
                            // being started twice.
                            if (download.getStatus() == Status.QUEUED && !downloadManager.contains(download.getId())) {
                                started |= downloadManager.start((DownloadInfo) download);
                            }
                        }
                        // Counts as waiting only if nothing started and nothing is running; while
                        // downloads are active the interval stays at 500 ms.
                        waiting = !started && downloadManager.getActiveDownloadCount() == 0;
                    }
                }
            } catch (Exception e) {
                logger.logError("PriorityIterator failed", e);
            }
        }
        synchronized (lock) {
            // Checked again because stop or reset may have run while the unlocked work above was
            // in progress; without this the stale chain would post itself again.
            if (stopped || self != priorityQueueRunnable) {
                return;
            }
            // For example, a waiting pass with backOffTime 40000 gives min(80000, 60000) = 60000.
            backOffTime = started || !waiting ? DEFAULT_INTERVAL : Math.min(backOffTime * 2, MAX_INTERVAL);
            handlerWrapper.postDelayed(self, backOffTime);
        }
    }

    /** Whether the processor runs. */
    @Override
    public boolean isPrepared() {
        return !stopped;
    }

    /** Drops the back-off so queued downloads are looked at again at once. */
    @Override
    public void reset() {
        synchronized (lock) {
            backOffTime = DEFAULT_INTERVAL;
            if (!stopped) {
                priorityQueueRunnable = new Runnable() {
                    @Override
                    public void run() {
                        processQueue(this);
                    }
                };
                // The new runnable runs at once; the old chain ends at its next check because it
                // is no longer the current runnable.
                handlerWrapper.postDelayed(priorityQueueRunnable, 0L);
            }
        }
    }

    @Override
    public void resume() {
        synchronized (lock) {
            // Posts nothing, so the pass already scheduled still runs after its old delay; the
            // reset interval takes effect only after that pass.
            paused = false;
            backOffTime = DEFAULT_INTERVAL;
        }
    }

    @Override
    public boolean isReleased() {
        return stopped;
    }

    @Override
    public void start() {
        synchronized (lock) {
            // Does nothing while already running, so repeated calls never start a second chain.
            if (!stopped) {
                return;
            }
            stopped = false;
            paused = false;
            backOffTime = DEFAULT_INTERVAL;
            priorityQueueRunnable = new Runnable() {
                @Override
                public void run() {
                    processQueue(this);
                }
            };
            handlerWrapper.postDelayed(priorityQueueRunnable, 0L);
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            paused = true;
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            // Only sets the flag; a pass already posted still runs once and then returns without
            // posting again.
            stopped = true;
        }
    }

    @Override
    public void close() {
        // Same as stop, so start can run the processor again after close.
        stop();
    }
}
