/*
 * Schedules download calls across four lists under the object's monitor. enqueue starts a call on
 * a lazily built pool while fewer than maxRunning are active, and otherwise parks it in
 * readyQueue. dispatchReady later moves waiting calls into runningQueue as capacity allows, and
 * ends file-busy tasks instead of starting them. takeMatching, cancelTasks, checkConflict and
 * isFileBusy find calls by task, id or file. Outcomes such as CANCELED, COMPLETED, SAME_TASK_BUSY
 * and FILE_BUSY are reported through the DownloadEngine listener's onTaskEnd.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadDispatcher {

    /**
     * Cap on active calls checked by enqueue and dispatchReady; 5 by default.
     */
    @SuppressFBWarnings(justification = "Not so urgency", value = "IS")
    public int maxRunning = 5;
    /**
     * Passed to every DownloadCall that enqueue creates and read by completeFromFile, which
     * dereferences it, so it must be set before those run.
     */
    @SuppressFBWarnings(justification = "Not so urgency", value = "IS")
    public CacheStore infoStore;

    /**
     * Created on first use by getExecutor; volatile so other threads see the built pool.
     */
    @Nullable
    public volatile ExecutorService executor;

    /**
     * finishedCount is subtracted from runningQueue's size in getRunningCount; while blockCount is
     * above zero, dispatchReady starts nothing.
     */
    public final AtomicInteger finishedCount = new AtomicInteger();
    public final AtomicInteger blockCount = new AtomicInteger();

    /**
     * readyQueue holds calls waiting for capacity and runningQueue holds calls handed to the
     * executor. serialQueue is searched by takeMatching and isFileBusy. conflictQueue receives
     * blocking same-task calls taken out by checkConflict.
     */
    public final List<DownloadCall> readyQueue;
    public final List<DownloadCall> runningQueue;
    public final List<DownloadCall> serialQueue;
    public final List<DownloadCall> conflictQueue;

    public DownloadDispatcher() {
        this.readyQueue = new ArrayList<>();
        this.runningQueue = new ArrayList<>();
        this.serialQueue = new ArrayList<>();
        this.conflictQueue = new ArrayList<>();
    }

    public final synchronized void enqueue(DownloadTask task) {
        // With maxRunning 5 and 5 calls active, a sixth call waits in readyQueue until
        // dispatchReady finds room.
        DownloadCall call = new DownloadCall(task, true, infoStore);
        if (getRunningCount() < maxRunning) {
            runningQueue.add(call);
            getExecutor().execute(call);
        } else {
            readyQueue.add(call);
        }
    }


    /**
     * Finds the first call whose task is the key itself or whose taskId equals the key's
     * getSize(). It searches readyQueue, then runningQueue, then serialQueue, and stops at the
     * first match. A waiting match moves from readyQueue into newExecute only if it is neither
     * finished nor blocking; otherwise nothing is added. A running or serial match is added to
     * both output lists and stays in its queue.
     */
    public final synchronized void takeMatching(@NonNull FileCacheKey cacheKey,
                                         @NonNull List<DownloadCall> newExecute,
                                         @NonNull List<DownloadCall> removeQueue) {
        Iterator<DownloadCall> iterator = readyQueue.iterator();
        while (iterator.hasNext()) {
            DownloadCall call = iterator.next();
            if (call.task == cacheKey || call.task.taskId == cacheKey.getSize()) {
                if (!call.finished && !call.blocking) {
                    iterator.remove();
                    newExecute.add(call);
                    return;
                } else {
                    return;
                }
            }
        }

        for (DownloadCall call : runningQueue) {
            if (call.task == cacheKey || call.task.taskId == cacheKey.getSize()) {
                newExecute.add(call);
                removeQueue.add(call);
                return;
            }
        }


        for (DownloadCall call : serialQueue) {
            if (call.task == cacheKey || call.task.taskId == cacheKey.getSize()) {
                newExecute.add(call);
                removeQueue.add(call);
                return;
            }
        }
    }

    /**
     * Built once under the monitor. It has no core threads and no upper bound, and idle threads
     * are dropped after 60 seconds. The SynchronousQueue hands each execute straight to a free
     * thread or to a new one, so nothing waits inside the pool.
     */
    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60,
                    TimeUnit.SECONDS, new SynchronousQueue<>(),
                    new DownloadThreadFactory("OkDownload Download", false));
        }
        return executor;
    }

    /**
     * Cancels every call in removeList and reports cancellation for what remains in createList.
     * One call gets a single CANCELED onTaskEnd; two or more go to cancelAll as a task list. Both
     * lists belong to the caller, and createList is changed in place.
     */
    public final synchronized void cancelTasks(@NonNull List<DownloadCall> createList,
                                        @NonNull List<DownloadCall> removeList) {
        int removeRunToCancelSize = removeList.size();
        // runnables that are no longer active get no cancel callback
        if (removeRunToCancelSize > 0) {
            for (DownloadCall call : removeList) {
                if (!call.isActive()) createList.remove(call);
                call.cancel(); // the running call stops at its next read
            }
        }

        final int createListSize = createList.size();

        // An empty createList reports nothing.
        if (!createList.isEmpty()) {
            if (createListSize <= 1) {
                final DownloadCall call = createList.get(0);
                DownloadEngine.getInstance().listener.callback.onTaskEnd(call.task, TransferStatus.CANCELED, null);
            } else {
                final List<DownloadTask> tasks = new ArrayList<>();
                for (DownloadCall call : createList) tasks.add(call.task);
                DownloadEngine.getInstance().listener.cancelAll(tasks);
            }
        }

    }

    /**
     * Ends a task at once when its file is already complete. Returns false unless preCheck is set
     * and the status is COMPLETED, or when no filename can be resolved from the URL. Otherwise it
     * attaches the stored transfer info, or builds one with a single chunk spanning the whole
     * length, and reports COMPLETED.
     */
    public boolean completeFromFile(@NonNull DownloadTask task) {
        if (!task.preCheck || DownloadTaskState.getStatus(task) != DownloadTaskState.COMPLETED) return false;
        if (task.fileInfo.filename == null) {
            final String filename = DownloadEngine.getInstance().cacheStore.resolvePath(task.url);
            if (filename == null) return false;
            task.fileInfo.filename = filename;
        }
        TransferInfo info = infoStore.get(task.taskId);
        if (info == null) {
            info = new TransferInfo(task.taskId, task.url, task.eTag, task.fileInfo.filename);
            // The length comes from rawLength when it holds one, else from the file's size, and is
            // 0 when there is no file; a 2048-byte file gives the chunk (0, 2048, 2048).
            final long length;
            if (ContentLengthUtils.hasLength(task.rawLength)) {
                length = ContentLengthUtils.getLength(task.rawLength);
            } else {
                final File file = task.getFile();
                if (file == null) {
                    length = 0;
                    String message = "file is not ready on valid info for task on complete state " + task;
                } else {
                    length = file.length();
                }
            }
            info.chunks.add(new TransferChunk(0, length, length));
        }

        task.transferInfo = info;

        DownloadEngine.getInstance().listener.callback.onTaskEnd(task, TransferStatus.COMPLETED, null);
        return true;
    }

    /**
     * Scans unfinished candidates for the same task, by equals, or for another task writing an
     * equal file. Only the first hit decides the result. A blocking same-task call is removed from
     * candidates and false is returned. A non-blocking one, or a file clash, returns true. In that
     * case the task is added to the matching collection when one is given, or else ended with
     * SAME_TASK_BUSY or FILE_BUSY.
     */
    public boolean checkConflict(@NonNull DownloadTask task,
                          @NonNull Collection<DownloadCall> candidates,
                          @Nullable Collection<DownloadTask> sameTaskConflictTasks,
                          @Nullable Collection<DownloadTask> fileBusyTasks) {
        final DownloadEngine.ListenerHub listener = DownloadEngine.getInstance().listener;
        Iterator<DownloadCall> iterator = candidates.iterator();
        while (iterator.hasNext()) {
            DownloadCall call = iterator.next();
            if (call.finished) continue;
            if (call.task.equals(task)) {
                if (call.blocking) {
                    // a blocking runnable of the same task is parked in the conflict queue
                    conflictQueue.add(call);
                    iterator.remove();
                    return false;
                } else {
                    if (sameTaskConflictTasks != null) {
                        sameTaskConflictTasks.add(task);
                    } else {
                        listener.callback.onTaskEnd(task, TransferStatus.SAME_TASK_BUSY, null);
                    }
                }

                return true;
            }

            final File file = call.task.getFile();
            final File taskFile = task.getFile();
            if (file != null && taskFile != null && file.equals(taskFile)) {
                if (fileBusyTasks != null) {
                    fileBusyTasks.add(task);
                } else {
                    listener.callback.onTaskEnd(task, TransferStatus.FILE_BUSY, null);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True when an unfinished call for a different task instance in serialQueue or runningQueue
     * targets an equal File. A task with no file always gives false, and readyQueue is not
     * searched.
     */
    public synchronized boolean isFileBusy(@NonNull DownloadTask task) {
        final int taskId = task.taskId;
        final File newFile = task.getFile();

        if (newFile == null) return false;

        for (DownloadCall call : serialQueue) {
            if (call.finished) continue;
            if (call.task == task) continue;

            final File file = call.task.getFile();
            if (file == null) continue;

            if (newFile.equals(file)) {
                return true;
            }
        }

        for (DownloadCall call : runningQueue) {
            if (call.finished) continue;
            if (call.task == task) continue;

            final File file = call.task.getFile();
            if (file == null) continue;

            if (newFile.equals(file)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing while any block is counted, at capacity, or with nothing waiting.
     */
    public final synchronized void dispatchReady() {
        if (blockCount.get() > 0) return;
        if (getRunningCount() >= maxRunning) return;
        if (readyQueue.isEmpty()) return;

        for (Iterator<DownloadCall> i = readyQueue.iterator(); i.hasNext(); ) {
            DownloadCall readyCall = i.next();
            // Removed before the busy check, so a file-busy call is ended and dropped rather than
            // kept waiting. With maxRunning 5 and 3 active, at most two calls start in one pass.
            i.remove();
            final DownloadTask task = readyCall.task;
            if (isFileBusy(task)) {
                DownloadEngine.getInstance().listener.callback.onTaskEnd(task, TransferStatus.FILE_BUSY, null);
                continue;
            }

            runningQueue.add(readyCall);
            getExecutor().execute(readyCall);
            if (getRunningCount() >= maxRunning) return; // run max capacity.
        }
    }

    /**
     * With 7 calls listed and 3 counted as finished, this gives 4 active.
     */
    public final int getRunningCount() {
        return runningQueue.size() - finishedCount.get();
    }

}
