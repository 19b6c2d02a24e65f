/*
 * Coordinates the download queue on top of a synchronized database of DownloadInfo rows. init
 * sanitizes the database and, with autoStart, starts the priority processor. Enqueue, resume and
 * retry write QUEUED rows, then call reset on the processor once per batch. Cancel, remove and the
 * snapshot stop running transfers through the download manager. Listeners added by updateSettings
 * are kept in a set and filed on the shared coordinator under one id; close removes them, then
 * stops the processor and the manager.
 */
package unnamed;

import android.os.Handler;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The download engine's work on the fetch thread: keeps the requests in the database, hands
 * queued ones to the priority processor and stops, resumes, retries or drops them by id.
 */
public final class FetchHandlerImpl implements FetchService {
    public final String namespace;
    public final SynchronizedDownloadDatabase database;
    public final FetchDownloadManager downloadManager;
    public final MediaPlayerControl<Download> priorityListProcessor;
    public final LogSink logger;
    public final boolean autoStart;
    public final Downloader<?, ?> httpDownloader;
    public final TaskListener fileServerDownloader;
    public final ListenerCoordinator listenerCoordinator;
    public final Handler uiHandler;
    public final StorageResolver storageResolver;
    public final Object fetchNotificationManager;
    public final DownloadObserverCache groupInfoProvider;
    public final SortOrder prioritySort;
    public final boolean createFileOnEnqueue;
    /**
     * Random per instance; every listener this handler adds to the coordinator is filed under it,
     * and close removes them by the same id.
     */
    private final int listenerId = UUID.randomUUID().hashCode();
    /**
     * Guarded by its own lock in updateSettings and close; a listener added twice is kept once.
     */
    private final Set<FetchRequestOptions> listeners = new LinkedHashSet<>();
    /**
     * Volatile so a close on one thread is seen by later calls on another; a second close returns
     * at once.
     */
    private volatile boolean closed;

    public FetchHandlerImpl(String namespace, SynchronizedDownloadDatabase database, FetchDownloadManager downloadManager,
                            MediaPlayerControl<Download> priorityListProcessor, LogSink logger, boolean autoStart,
                            Downloader<?, ?> httpDownloader, TaskListener fileServerDownloader, ListenerCoordinator listenerCoordinator,
                            Handler uiHandler, StorageResolver storageResolver, Object fetchNotificationManager,
                            DownloadObserverCache groupInfoProvider, SortOrder prioritySort, boolean createFileOnEnqueue) {
        this.namespace = namespace;
        this.database = database;
        this.downloadManager = downloadManager;
        this.priorityListProcessor = priorityListProcessor;
        this.logger = logger;
        this.autoStart = autoStart;
        this.httpDownloader = httpDownloader;
        this.fileServerDownloader = fileServerDownloader;
        this.listenerCoordinator = listenerCoordinator;
        this.uiHandler = uiHandler;
        this.storageResolver = storageResolver;
        this.fetchNotificationManager = fetchNotificationManager;
        this.groupInfoProvider = groupInfoProvider;
        this.prioritySort = prioritySort;
        this.createFileOnEnqueue = createFileOnEnqueue;
    }

    @Override
    public void init() {
        // Runs before the processor can start, so the processor first sees the database after
        // sanitize.
        database.sanitize();
        if (autoStart) {
            priorityListProcessor.start();
        }
    }

    @Override
    public List<Download> getDownloadsByIds(List<Integer> ids) {
        return new ArrayList<>(database.getByIds(ids));
    }

    @Override
    public Download getDownload(int id) {
        return database.get(id);
    }

    /** Stops the downloads of these ids and deletes their files; the caller drops their rows. */
    @Override
    public List<Download> getDownloadsByIdsSnapshot(List<Integer> ids) {
        // For each download: stop the transfer, delete its file, pass the row to the database
        // listener, then mark it DELETED. The status is set only on the returned objects; no
        // update is written.
        List<DownloadInfo> infos = database.getByIds(ids);
        for (DownloadInfo info : infos) {
            downloadManager.cancel(info.id);
            storageResolver.deleteFile(FetchUtils.filePath(info.file));
            releasePartFiles(info);
            info.status = Status.DELETED;
        }
        return new ArrayList<>(infos);
    }

    @Override
    public List<Download> getDownloadsByGroup(int group) {
        return new ArrayList<>(database.getByGroup(group));
    }

    @Override
    public List<Download> getAllDownloads() {
        return new ArrayList<>(database.get());
    }

    @Override
    public List<PairValue<Download, DownloadEvent>> enqueueRequests(List<? extends Request> requests) {
        // Requests are handled one by one, and a failure of one does not stop the rest; results
        // keep request order. Example: three requests where the second throws give (first, NONE),
        // (second marked FAILED, its error), (third, NONE). The processor is reset once after the
        // batch, even when it is empty or every request failed.
        List<PairValue<Download, DownloadEvent>> results = new ArrayList<>();
        for (Request request : requests) {
            DownloadInfo info = database.newDownloadInfo();
            info.id = request.id;
            info.url = request.url;
            info.file = request.file;
            info.group = request.groupId;
            info.identifier = request.identifier;
            info.tag = request.tag;
            info.enqueueAction = request.enqueueAction;
            info.status = Status.QUEUED;
            try {
                results.add(new PairValue<>(enqueue(info), DownloadEvent.NONE));
            } catch (Exception e) {
                logger.logError("Failed to enqueue " + request.url, e);
                // The exception's message becomes a DownloadEvent with the exception attached, so
                // the pair carries both the error and its cause.
                DownloadEvent error = ArgumentChecks.errorFromMessage(e.getMessage());
                error.setThrowable(e);
                info.status = Status.FAILED;
                info.error = error;
                results.add(new PairValue<>(info, error));
            }
        }
        priorityListProcessor.reset();
        return results;
    }

    /**
     * Settles a clash on id. With UPDATE_ACCORDINGLY the stored row wins: it is returned as is if
     * done or running, otherwise requeued in place. Any other action removes the old download and
     * falls through to insert the new row.
     */
    private Download enqueue(DownloadInfo info) {
        DownloadInfo existing = database.get(info.id);
        if (existing != null) {
            if (info.enqueueAction == EnqueueAction.UPDATE_ACCORDINGLY) {
                // File.length is 0 for a missing or empty file, so a COMPLETED row whose file is
                // gone counts as not done and is requeued.
                boolean done = existing.status == Status.COMPLETED && new java.io.File(FetchUtils.filePath(existing.file)).length() > 0L;
                if (done || downloadManager.contains(existing.id)) {
                    return existing;
                }
                // The stored url and file are kept; only tag, group and identifier come from the
                // new request, and error and progress are cleared.
                existing.tag = info.tag;
                existing.group = info.group;
                existing.identifier = info.identifier;
                existing.status = Status.QUEUED;
                existing.error = DownloadEvent.NONE;
                existing.downloaded = 0L;
                existing.total = -1L;
                database.update(existing);
                return existing;
            }
            // Cancelled first so the transfer stops before its row, file and part data go; the new
            // row then takes the same id.
            downloadManager.cancel(existing.id);
            database.delete(existing);
            storageResolver.deleteFile(FetchUtils.filePath(existing.file));
            releasePartFiles(existing);
        }
        if (createFileOnEnqueue && !info.file.startsWith("content://")) {
            storageResolver.createFile(FetchUtils.filePath(info.file));
        }
        database.insert(info);
        return info;
    }

    @Override
    public List<Download> removeDownloads(List<Integer> ids) {
        // Unlike the snapshot, downloaded files stay on disk; rows are deleted in one call, and
        // REMOVED is set afterwards only on the returned objects.
        List<DownloadInfo> infos = database.getByIds(ids);
        for (DownloadInfo info : infos) {
            downloadManager.cancel(info.id);
            releasePartFiles(info);
        }
        database.deleteList(infos);
        for (DownloadInfo info : infos) {
            info.status = Status.REMOVED;
        }
        return new ArrayList<>(infos);
    }

    @Override
    public List<Download> resumeDownloads(List<Integer> ids) {
        List<Download> resumed = new ArrayList<>();
        for (DownloadInfo info : database.getByIds(ids)) {
            // Only PAUSED, ADDED or QUEUED rows not held by the download manager are requeued; a
            // FAILED row is left to retryDownloads. The result lists only changed rows.
            if (!downloadManager.contains(info.id)
                    && (info.status == Status.PAUSED || info.status == Status.ADDED || info.status == Status.QUEUED)) {
                info.status = Status.QUEUED;
                info.error = DownloadEvent.NONE;
                database.update(info);
                resumed.add(info);
            }
        }
        priorityListProcessor.reset();
        return resumed;
    }

    @Override
    public List<Download> retryDownloads(List<Integer> ids) {
        List<Download> retried = new ArrayList<>();
        for (DownloadInfo info : database.getByIds(ids)) {
            // Only FAILED or CANCELLED rows are requeued, whether or not the manager still holds
            // their id.
            if (info.status == Status.FAILED || info.status == Status.CANCELLED) {
                info.status = Status.QUEUED;
                info.error = DownloadEvent.NONE;
                database.update(info);
                retried.add(info);
            }
        }
        priorityListProcessor.reset();
        return retried;
    }

    @Override
    public List<Download> cancelDownloads(List<Integer> ids) {
        List<Download> cancelled = new ArrayList<>();
        for (DownloadInfo info : database.getByIds(ids)) {
            // Every found id is cancelled in the manager, even completed ones; only rows not
            // already COMPLETED or CANCELLED are marked, saved and returned, and the processor is
            // not reset.
            downloadManager.cancel(info.id);
            if (info.status != Status.COMPLETED && info.status != Status.CANCELLED) {
                info.status = Status.CANCELLED;
                database.update(info);
                cancelled.add(info);
            }
        }
        return cancelled;
    }

    /** Adds a listener; with notify it is told the state of every stored download at once. */
    @Override
    public void updateSettings(FetchRequestOptions listener, boolean notify, boolean autoStart) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        listenerCoordinator.addListener(listenerId, listener);
        if (notify) {
            // One runnable per stored download is posted to the UI handler, so callbacks arrive in
            // database order. The status is read when each runnable runs, not when posted, since
            // the row object is captured.
            for (final DownloadInfo info : database.get()) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (info.status) {
                            case QUEUED:
                                listener.onQueued(info);
                                break;
                            case ADDED:
                                listener.onAdded(info);
                                break;
                            case PAUSED:
                                listener.onPaused(info);
                                break;
                            case COMPLETED:
                                listener.onCompleted(info);
                                break;
                            case FAILED:
                                // The replay passes only the stored error, with no throwable.
                                listener.onError(info, info.error, null);
                                break;
                            case CANCELLED:
                                listener.onCancelled(info);
                                break;
                            // Any status not listed above gets no callback.
                            default:
                                break;
                        }
                    }
                });
            }
        }
        // This parameter shadows the field of the same name, so the processor starts here even
        // when the handler was built with autoStart false.
        if (autoStart) {
            priorityListProcessor.start();
        }
    }

    /** Whether downloads are still pending (queued, and with includeAdded also added ones). */
    @Override
    public boolean setAutoStart(boolean includeAdded) {
        // True while any transfer is active or the database counts a pending row; includeAdded is
        // passed to that count.
        return downloadManager.getActiveDownloadCount() > 0 || database.getPendingCount(includeAdded) > 0L;
    }

    private void releasePartFiles(DownloadInfo info) {
        // Forwards the row to the database's change listener when one is set; with none, nothing
        // happens.
        DownloadDatabase.Listener<DownloadInfo> listener = database.getListener();
        if (listener != null) {
            listener.onChanged(info);
        }
    }

    @Override
    public void close() throws java.io.IOException {
        // Order: mark closed, unregister this handler's listeners, stop and close the processor,
        // then close the download manager.
        if (closed) {
            return;
        }
        closed = true;
        synchronized (listeners) {
            for (FetchRequestOptions listener : listeners) {
                listenerCoordinator.removeListener(listenerId, listener);
            }
            listeners.clear();
        }
        priorityListProcessor.stop();
        priorityListProcessor.close();
        downloadManager.close();
    }
}
