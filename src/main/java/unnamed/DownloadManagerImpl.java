/*
 * Runs up to concurrentLimit downloads at once, each as a Job on a fixed thread pool of that size.
 * start registers the job in its own map and in the namespace coordinator. The job then marks the
 * stored row as downloading, opens the request through the HTTP downloader and copies the response
 * stream into a file or content URI, storing progress and reporting speed and ETA at a set
 * interval. On success it stores the completed row. On failure it requeues while online retries
 * remain, waits for the network when offline and allowed to, or fails. Cancelling only sets the
 * job's flag, and every job frees its slot in finish when its thread ends.
 */
package unnamed;

import android.content.Context;

import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2.provider.NetworkInfoProvider;
import com.tonyodev.fetch2core.Extras;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each started download on a pool thread: streams the response into the file, stores the
 * progress and tells the listeners of start, progress, completion and errors.
 */
public final class DownloadManagerImpl implements FetchDownloadManager {
    public final Downloader<?, ?> httpDownloader;
    public final int concurrentLimit;
    public final long progressReportingIntervalMillis;
    public final LogSink logger;
    public final NetworkInfoProvider networkInfoProvider;
    public final boolean retryOnNetworkGain;
    public final DownloadInfoProvider downloadInfoProvider;
    public final DownloadManagerCoordinator downloadManagerCoordinator;
    public final ListenerCoordinator listenerCoordinator;
    public final TaskListener fileServerDownloader;
    public final boolean hashCheckingEnabled;
    public final StorageResolver storageResolver;
    public final Context context;
    public final String namespace;
    public final DownloadObserverCache groupInfoProvider;
    public final int globalAutoRetryMaxAttempts;
    public final boolean preAllocateFileOnCreation;
    /**
     * Guards jobs, retries and the change of closed, which job threads and callers reach
     * concurrently.
     */
    private final Object lock = new Object();
    /**
     * Id to running job, from start until cancel or finish removes it; its size is the number of
     * slots in use.
     */
    private final Map<Integer, Job> jobs = new LinkedHashMap<>();
    /**
     * Failed attempts per download id. The count outlives any single job for that id and is
     * cleared on success or on final failure.
     */
    private final Map<Integer, Integer> retries = new HashMap<>();
    private final ExecutorService executor;
    private volatile boolean closed;

    public DownloadManagerImpl(Downloader<?, ?> httpDownloader, int concurrentLimit, long progressReportingIntervalMillis, LogSink logger,
                               NetworkInfoProvider networkInfoProvider, boolean retryOnNetworkGain, DownloadInfoProvider downloadInfoProvider,
                               DownloadManagerCoordinator downloadManagerCoordinator, ListenerCoordinator listenerCoordinator,
                               TaskListener fileServerDownloader, boolean hashCheckingEnabled, StorageResolver storageResolver, Context context,
                               String namespace, DownloadObserverCache groupInfoProvider, int globalAutoRetryMaxAttempts,
                               boolean preAllocateFileOnCreation) {
        this.httpDownloader = httpDownloader;
        // Clamped to at least 1, so a limit of 0 or less still runs one download at a time.
        this.concurrentLimit = Math.max(1, concurrentLimit);
        this.progressReportingIntervalMillis = progressReportingIntervalMillis;
        this.logger = logger;
        this.networkInfoProvider = networkInfoProvider;
        this.retryOnNetworkGain = retryOnNetworkGain;
        this.downloadInfoProvider = downloadInfoProvider;
        this.downloadManagerCoordinator = downloadManagerCoordinator;
        this.listenerCoordinator = listenerCoordinator;
        this.fileServerDownloader = fileServerDownloader;
        this.hashCheckingEnabled = hashCheckingEnabled;
        this.storageResolver = storageResolver;
        this.context = context;
        this.namespace = namespace;
        this.groupInfoProvider = groupInfoProvider;
        this.globalAutoRetryMaxAttempts = globalAutoRetryMaxAttempts;
        this.preAllocateFileOnCreation = preAllocateFileOnCreation;
        // The pool is as large as the limit, and start never accepts more than the limit, so an
        // accepted job does not wait for a thread.
        this.executor = Executors.newFixedThreadPool(this.concurrentLimit, new NamedThreadFactory(namespace + "-download"));
    }

    @Override
    public boolean start(DownloadInfo info) {
        synchronized (lock) {
            // Refuses when closed, when the id already runs, or when every slot is taken; for
            // example, with a limit of 2 and two running jobs a third start returns false.
            if (closed || jobs.containsKey(info.id) || jobs.size() >= concurrentLimit) {
                return false;
            }
            Job job = new Job(info);
            jobs.put(info.id, job);
            // Registered with the coordinator too, so the coordinator's interruptDownload or
            // shutdown can set the same job's flag.
            downloadManagerCoordinator.addDownload(info.id, job);
            executor.execute(job);
            return true;
        }
    }

    @Override
    public boolean cancel(int id) {
        Job job;
        synchronized (lock) {
            job = jobs.remove(id);
        }
        if (job == null) {
            return false;
        }
        job.close();
        downloadManagerCoordinator.removeDownload(id);
        return true;
    }

    @Override
    public void cancelAll() {
        Integer[] ids;
        synchronized (lock) {
            // The ids are copied under the lock and cancelled outside it, because cancel takes the
            // lock itself.
            ids = jobs.keySet().toArray(new Integer[0]);
        }
        for (Integer id : ids) {
            cancel(id);
        }
    }

    @Override
    public boolean contains(int id) {
        synchronized (lock) {
            return jobs.containsKey(id);
        }
    }

    @Override
    public boolean canAccommodateNewDownload() {
        synchronized (lock) {
            return !closed && jobs.size() < concurrentLimit;
        }
    }

    @Override
    public int getActiveDownloadCount() {
        synchronized (lock) {
            return jobs.size();
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
        }
        cancelAll();
        executor.shutdown();
    }

    private void finish(Job job) {
        synchronized (lock) {
            // Removes only if the map still holds this very job: after a cancel and a new start
            // with the same id, the old job's finish must not drop the new one.
            if (jobs.get(job.info.id) == job) {
                jobs.remove(job.info.id);
            }
        }
        downloadManagerCoordinator.removeDownload(job.info.id);
    }

    /** A copy for the listeners, so later writes of the running job don't show through. */
    private static DownloadInfo copy(DownloadInfo info) {
        DownloadInfo copy = new DownloadInfo();
        copy.id = info.id;
        copy.url = info.url;
        copy.file = info.file;
        copy.group = info.group;
        copy.identifier = info.identifier;
        copy.tag = info.tag;
        copy.status = info.status;
        copy.error = info.error;
        copy.downloaded = info.downloaded;
        copy.total = info.total;
        copy.enqueueAction = info.enqueueAction;
        copy.created = info.created;
        return copy;
    }

    private final class Job implements Runnable, Closeable {
        /**
         * Written by the pool thread while the job runs; listeners only ever get copies made at
         * the time of each event.
         */
        final DownloadInfo info;
        /**
         * Volatile because close runs on the caller's thread while run reads the flag on the pool
         * thread.
         */
        volatile boolean interrupted;

        Job(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void close() {
            // Only sets the flag: the stream stays open, and the copy loop stops after its current
            // read returns.
            interrupted = true;
        }

        @Override
        public void run() {
            Downloader.DownloadResponse response = null;
            try {
                info.status = Status.DOWNLOADING;
                info.error = DownloadEvent.NONE;
                // The row is stored as downloading, with its error cleared, before the server is
                // contacted.
                downloadInfoProvider.update(info);
                listenerCoordinator.mainListener.onStarted(copy(info), Collections.emptyList(), 1);
                String path = FetchUtils.filePath(info.file);
                Downloader.DownloadRequest request = new Downloader.DownloadRequest(info.id, info.url, Collections.emptyMap(), path,
                        info.getFileUri(), info.tag != null ? info.tag : "", info.total, "GET", new Extras(Collections.emptyMap()),
                        false, storageResolver.getDirectoryForFileDownloaderTypeParallel(), 0);
                // The second argument is a check that turns false once this job is interrupted.
                response = httpDownloader.startDownload(request, () -> !interrupted);
                if (interrupted) {
                    return;
                }
                InputStream input = response.getStream();
                // An unsuccessful response or a missing stream is thrown as an IOException, so it
                // goes through the same retry handling as a network error.
                if (!response.isSuccessful() || input == null) {
                    throw new IOException("HTTP " + response.getStatusCode() + " for " + info.url);
                }
                // The total is taken from the response and may be below 1 when the length is
                // unknown; the copy below starts again from zero.
                info.total = response.getContentLength();
                info.downloaded = 0L;
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long started = System.currentTimeMillis();
                long lastReport = started;
                try (OutputStream output = info.file.startsWith("content://")
                        ? context.getContentResolver().openOutputStream(info.getFileUri())
                        : new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // The flag is checked before each read, so an interrupted job writes at most
                    // one more buffer.
                    while (!interrupted && (read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                        info.downloaded += read;
                        long now = System.currentTimeMillis();
                        // Progress is stored and reported at most once per interval; with a 1000
                        // ms interval, reads landing 300 ms apart report on every fourth read or
                        // so.
                        if (!interrupted && now - lastReport >= progressReportingIntervalMillis) {
                            lastReport = now;
                            downloadInfoProvider.updateProgress(info);
                            long elapsed = Math.max(1L, now - started);
                            long bytesPerSecond = info.downloaded * 1000L / elapsed;
                            // For example, 2,000,000 bytes after 4000 ms gives 500,000 bytes per
                            // second; with a total of 5,000,000 the ETA is 3,000,000 × 1000 /
                            // 500,000 = 6000 ms. The ETA is -1 when the total is unknown or no
                            // speed is measured.
                            long eta = info.total > 0 && bytesPerSecond > 0 ? (info.total - info.downloaded) * 1000L / bytesPerSecond : -1L;
                            listenerCoordinator.mainListener.onProgress(copy(info), eta, bytesPerSecond);
                        }
                    }
                }
                if (interrupted) {
                    return;
                }
                // With an unknown length, the total becomes the number of bytes actually written.
                if (info.total < 1L) {
                    info.total = info.downloaded;
                }
                info.status = Status.COMPLETED;
                downloadInfoProvider.update(info);
                synchronized (lock) {
                    // A success clears the retry count, so a later download with this id starts
                    // again from zero attempts.
                    retries.remove(info.id);
                }
                logger.logDebug("Completed download " + info.id);
                listenerCoordinator.mainListener.onCompleted(copy(info));
            } catch (Exception e) {
                // Failures after an interruption, including the stream closing under a cancel, are
                // dropped silently.
                if (interrupted) {
                    return;
                }
                logger.logError("Download " + info.id + " failed", e);
                boolean offline = !networkInfoProvider.isNetworkAvailable();
                int attempts;
                synchronized (lock) {
                    Integer done = retries.get(info.id);
                    attempts = done == null ? 0 : done;
                    // The count only grows when online and under the limit. With a maximum of 3,
                    // failures at 0, 1 and 2 previous attempts requeue, and the fourth fails and
                    // clears the count.
                    if (!offline && attempts < globalAutoRetryMaxAttempts) {
                        retries.put(info.id, attempts + 1);
                    }
                }
                // Offline with retryOnNetworkGain, the row waits for the network without using an
                // attempt. Offline without it, the row falls through to the failed branch with
                // NO_NETWORK_CONNECTION.
                if (offline && retryOnNetworkGain) {
                    info.status = Status.QUEUED;
                    info.error = DownloadEvent.NO_NETWORK_CONNECTION;
                    downloadInfoProvider.update(info);
                    listenerCoordinator.mainListener.onWaitingNetwork(copy(info), true);
                } else if (!offline && attempts < globalAutoRetryMaxAttempts) {
                    // The row is only stored as queued and announced; this class does not restart
                    // it.
                    info.status = Status.QUEUED;
                    info.error = DownloadEvent.NONE;
                    downloadInfoProvider.update(info);
                    listenerCoordinator.mainListener.onQueued(copy(info));
                } else {
                    synchronized (lock) {
                        retries.remove(info.id);
                    }
                    DownloadEvent error = offline ? DownloadEvent.NO_NETWORK_CONNECTION : ArgumentChecks.errorFromMessage(e.getMessage());
                    info.status = Status.FAILED;
                    info.error = error;
                    downloadInfoProvider.update(info);
                    listenerCoordinator.mainListener.onError(copy(info), error, e);
                }
            } finally {
                // Runs on every path, including interruption, so the response is closed and the
                // slot is freed in both maps.
                if (response != null) {
                    httpDownloader.closeResponse(response);
                }
                finish(this);
            }
        }
    }
}
