/*
 * Describes one download: a source URL and a destination Uri, which the constructor resolves into
 * a directory and an optional target file, plus timeouts, retry, resume and block settings.
 * Builder holds defaults and, for content Uris, reads the display name. The constructor registers
 * the task with the engine's info store to obtain taskId, which equals, getSize and getResponse
 * rely on. execute and enqueue both work under the shared dispatcher's lock and raise its
 * blockCount around that section. enqueue adds the task to the ready queue only when no completed
 * file and no ready, running or serial entry already covers it, and keeps that queue in priority
 * order.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadTask extends FileCacheKey implements Comparable{
    /**
     * The constructor sets only url, uri and, for a content Uri, displayName; every other field
     * keeps the default shown until a caller changes it.
     */
    public static class Builder {
        @NonNull
        public final String url;
        @NonNull
        public final Uri uri;

        public String displayName;

        public int bufferSize = 4096;
        public int maxBufferSize = 4096 * 4;
        public int retryCount;
        public boolean useCache = true;

        public int timeoutMillis = 3000;

        public boolean allowCellular = true;

        public Integer maxSegments;

        public int priority;
        public int maxSize = 4096 * 4;
        public boolean overwrite = true;
        public String tempFileName;
        public boolean useTempFile = true;
        public Integer threadCount;

        public Builder(@NonNull String url, @NonNull Uri uri) {
            this.url = url;
            this.uri = uri;

            // The Uri must have a scheme, or this comparison throws NullPointerException. For
            // content Uris only the first row is read, and an empty cursor leaves displayName
            // null. try-with-resources closes the cursor and skips the close when query returns
            // null.
            if (uri.getScheme().equals("content")) {
                final Context context = DownloadEngine.getInstance().context;
                try (Cursor cursor = context.getContentResolver()
                        .query(uri, null, null, null, null)) {
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            displayName = cursor.getString(
                                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * Slot from the engine's info store; it also serves as getSize and as a shortcut in equals.
     */
    public final int taskId;
    @NonNull
    public final String url;
    public final Uri uri;

    public final int priority;

    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public final int retryCount;
    public final boolean allowResume;
    public final int blockSize;

    public final Map<String, List<String>> headers;
    /**
     * Starts at zero; atomic so that several threads can update it without a lock.
     */
    public final AtomicLong progress;
    /** Size of a block reader's buffer, as in Builder. */
    public int bufferSize = 4096;
    /** Least time between progress reports; zero or less reports after every read. */
    public long callbackInterval;
    public final AtomicLong lastCallbackTime = new AtomicLong();

    public final boolean ignoreCache;
    public final boolean skipSizeCheck;
    @Nullable
    public final Integer messageId;
    @Nullable
    public final Boolean forceRange;

    @NonNull
    public final File directory;

    public final boolean isDirectory;

    @NonNull
    public final FileName fileInfo;

    @NonNull
    public final File targetFile;
    @Nullable
    public File resolvedFile;

    @Nullable
    public String overrideFileName;

    public Object attachment;

    public boolean preCheck = true;
    public volatile String eTag;
    public volatile String rawLength;
    public volatile TransferInfo transferInfo;

    /**
     * A non-null forceRange wins over forceRange1. For a file Uri, the path is split into a
     * directory and a name according to what exists on disk. Any other scheme, content included,
     * takes the whole path as the directory, and the name comes only from overrideFileName.
     */
    public DownloadTask(String url, Uri uri, int priority, int connectTimeout, int readTimeout,
                        int writeTimeout, int retryCount, boolean allowResume, int blockSize, Map<String, List<String>> headers, @Nullable String overrideFileName,
                        boolean ignoreCache, boolean skipSizeCheck, Boolean forceRange, @Nullable Integer messageId, @Nullable Boolean forceRange1) {
        this.url = url;
        this.uri = uri;
        this.priority = priority;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.retryCount = retryCount;
        this.allowResume = allowResume;
        this.blockSize = blockSize;
        this.headers = headers;
        this.progress = new AtomicLong();
        this.ignoreCache = ignoreCache;
        this.skipSizeCheck = skipSizeCheck;
        this.messageId = messageId;
        this.forceRange = forceRange != null ? forceRange : forceRange1;

        String filename = overrideFileName;
        if (uri.getScheme().equals("file")) {
            File file = new File(uri.getPath());
            if (file.exists() && file.isDirectory()) {
                this.directory = file;
                this.isDirectory = true;
                filename = overrideFileName;
            } else {
                this.isDirectory = false;
                if (file.exists()) {
                    // An existing file fixes the name: a different non-empty overrideFileName
                    // throws IllegalArgumentException, while an equal or empty one is accepted.
                    if (!TextUtils.isEmpty(overrideFileName) && !file.getName().equals(overrideFileName)) {
                        throw new IllegalArgumentException("Uri already provided filename!");
                    }

                    filename = file.getName();
                    File parentFile = file.getParentFile();
                    // A path with no parent falls back to the root directory.
                    this.directory = parentFile == null ? new File("/") : parentFile;
                } else if (TextUtils.isEmpty(overrideFileName)) { // 下载的文件不存在 并且 没有指定文件名
                    filename = file.getName(); //则使用uri中的名字
                    File parentFile = file.getParentFile();
                    this.directory = parentFile == null ? new File("/") : parentFile;
                } else { // 下载的文件不存在， 并且有指定文件名
                    // A missing path together with a given name is treated as the directory to
                    // write into.
                    this.directory = file;
                }
            }
        } else {
            this.isDirectory = false;
            this.directory = new File(uri.getPath());
        }

        //指定的文件名字 为空
        if (TextUtils.isEmpty(filename)) {
            this.fileInfo = new FileName(null);
            this.targetFile = directory;
        } else {
            this.fileInfo = new FileName(filename);
            this.targetFile = resolvedFile = new File(directory, filename);
        }

        final DownloadEngine engine = DownloadEngine.getInstance();

        // Runs after every final field except taskId is assigned, so the store receives a
        // filled-in task.
        this.taskId = engine.infoStore.getSlot(this);
    }



    /**
     * Collects every dispatcher call matching this task into cancel and pending lists. The finally
     * block cancels whatever was collected even if takeMatching throws. After the lock is
     * released, the dispatcher is asked to start ready work. blockCount is raised before the lock
     * is taken and lowered after it is released.
     */
    public void execute() {
        final DownloadDispatcher dispatcher = DownloadEngine.getInstance().dispatcher;

        List<DownloadCall> cancelList;
        List<DownloadCall> pendingList;

        dispatcher.blockCount.incrementAndGet();

        synchronized (dispatcher) {
            cancelList = new ArrayList<>();
            pendingList = new ArrayList<>();

            try {
                dispatcher.takeMatching(this, cancelList, pendingList);
            } finally {
                dispatcher.cancelTasks(cancelList, pendingList);
            }

            if (cancelList.size() <= 0) {
                pendingList.size();
            }
        }

        dispatcher.blockCount.decrementAndGet();

        dispatcher.dispatchReady();
    }

    /**
     * Volatile, so a listener set by enqueue is visible to other threads that read it later.
     */
    public volatile TransferTask listener;

    public void enqueue(TransferTask listener) {
        this.listener = listener;
        final DownloadDispatcher dispatcher = DownloadEngine.getInstance().dispatcher;

        dispatcher.blockCount.incrementAndGet();


        synchronized (dispatcher) {
            String tag = "enqueueLocked for single task: " + DownloadTask.this;

            // The checks run in order: finished file, then the ready, running and serial queues.
            // The first that claims the task skips the rest, and only a task none of them claims
            // reaches dispatcher.enqueue.
            boolean sameTaskHandled = dispatcher.completeFromFile(this);

            if (!sameTaskHandled && dispatcher.checkConflict(this, dispatcher.readyQueue, null, null)) {
                sameTaskHandled = true;
            }

            if (!sameTaskHandled && dispatcher.checkConflict(this, dispatcher.runningQueue, null, null)) {
                sameTaskHandled = true;
            }

            if (!sameTaskHandled && dispatcher.checkConflict(this, dispatcher.serialQueue, null, null)) {
                sameTaskHandled = true;
            }

            if (!sameTaskHandled) {
                int oldSize = dispatcher.readyQueue.size();
                dispatcher.enqueue(this);

                // Re-sorts only when dispatcher.enqueue changed the ready queue's size; otherwise
                // the existing order stands.
                if (oldSize != dispatcher.readyQueue.size()) {
                    Collections.sort(dispatcher.readyQueue);
                }
            }
        }

        dispatcher.blockCount.decrementAndGet();
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Higher priority sorts first. For this.priority 5 and o.priority 2 the result is 2 - 5 =
        // -3, so this task goes ahead. Comparing with anything that is not a DownloadTask throws
        // ClassCastException.
        return ((DownloadTask) o).priority - this.priority;
    }

    @Override
    @Nullable
    public String getTag() {
        return fileInfo.filename;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the superclass says so, when the task ids match, or when matches accepts the
        // other task.
        if (super.equals(obj)) {
            return true;
        }

        if (obj instanceof DownloadTask) {
            DownloadTask o = (DownloadTask) obj;

            if (o.taskId == taskId) {
                return true;
            }

            return matches(o);
        }

        return false;
    }

    @Override
    public int getSize() {
        // Returns taskId, not a byte count.
        return taskId;
    }

    @Override
    public int hashCode() {
        // The hash joins url, target path and file name into one string; a null name adds the text
        // "null".
        return (url + targetFile.toString() + fileInfo.filename).hashCode();
    }

    @NonNull
    @Override
    public File getDirectory() {
        return directory;
    }

    @NonNull
    @Override
    public File getFile() {
        return targetFile;
    }

    @NonNull
    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Builds the file from directory and name on first use and caches it in resolvedFile. Returns
     * null while fileInfo.filename is null.
     */
    @Nullable
    public File getFile2() {
        final String filename = fileInfo.filename;
        if (filename == null) {
            return null;
        }

        if (resolvedFile == null) {
            resolvedFile = new File(directory, filename);
        }
        return resolvedFile;
    }

    /**
     * Copies a task's url, directory, target file and name when it is built. A later reassignment
     * of the task's fileInfo.filename does not change fileName here.
     */
    public static class Snapshot extends FileCacheKey {
        public final int taskId;

        @NonNull
        public final String url;
        @NonNull
        public final File directory;
        @NonNull
        public final File targetFile;
        @Nullable
        public final String fileName;

        /**
         * taskId is passed in separately and need not equal o.taskId.
         */
        public Snapshot(int taskId, @NonNull DownloadTask o) {
            this.taskId = taskId;
            this.url = o.url;
            this.directory = o.directory;
            this.targetFile = o.targetFile;
            this.fileName = o.fileInfo.filename;
        }

        @Nullable
        @Override
        public String getTag() {
            return fileName;
        }

        @Override
        public int getSize() {
            return taskId;
        }

        @NonNull
        @Override
        public File getDirectory() {
            return directory;
        }

        @NonNull
        @Override
        public File getFile() {
            return targetFile;
        }

        @NonNull
        @Override
        public String getUrl() {
            return url;
        }
    }

    @Nullable
    public TransferInfo response;

    /**
     * Loads from the info store on first use and caches the result. A null result is not cached,
     * so the store is asked again on the next call.
     */
    @Nullable
    public TransferInfo getResponse(){
        if (response == null) {
            final DownloadEngine engine = DownloadEngine.getInstance();
            this.response = engine.infoStore.get(taskId);
        }

        return response;
    }

    @Override
    public String toString() {
        // Produces, for example, the superclass text followed by @7@url@/sdcard/a.apk for task 7
        // with name a.apk.
        return super.toString() + "@" + taskId + "@" + url + "@" + directory.toString() + "/" + fileInfo.filename;
    }

    /**
     * The file name of the download; null until the task or the server names the file.
     */
    public static class FileName {
        /**
         * Mutable, so getFile2 and getTag reflect a name assigned after construction.
         */
        public String filename;

        public FileName(String filename) {
            this.filename = filename;
        }
    }
}
