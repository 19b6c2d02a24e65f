/*
 * Runs one download from start to end on the calling thread. It loads or opens the task's stored
 * transfer record, works out a resume offset and requests the rest of the file with a Range
 * header. It then records the server's answer in the store and copies the body into the file while
 * reporting progress. Whatever the outcome, it marks itself finished, tells the store, leaves the
 * dispatcher's running queue and reports the end status. cancel only sets a flag that the copy
 * loop checks between reads.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One run of a download task on the dispatcher's pool: fetches the url into the task's file,
 * resuming from what an earlier run stored, and reports each step to the task's listener.
 */
public class DownloadCall implements Runnable, Comparable<DownloadCall> {
    public final DownloadTask task;
    public final boolean async;
    public final CacheStore store;
    public volatile boolean finished;
    public volatile boolean canceled;
    public volatile boolean blocking;

    public DownloadCall(DownloadTask task, boolean async, CacheStore store) {
        this.task = task;
        this.async = async;
        this.store = store;
    }

    public boolean isActive() {
        return !finished && !canceled;
    }

    public void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        DownloadEngine engine = DownloadEngine.getInstance();
        TransferTask callback = engine.listener.callback;
        TransferStatus status;
        Exception cause = null;
        callback.onTaskStart(task);
        HttpURLConnection connection = null;
        try {
            TransferInfo info = store.get(task.taskId);
            if (info == null) {
                info = store.open(task);
            }
            File file = task.getFile();
            // The resume point is the smaller of the bytes on disk and the stored position, so a
            // record ahead of the file never leaves a gap. For example, 5000 bytes on disk and a
            // position of 6000 give 5000. When there is no file or no stored count, the download
            // starts at 0.
            long offset = file.exists() && info.getCount() > 0 ? Math.min(file.length(), info.getPosition()) : 0;
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(task.connectTimeout);
            connection.setReadTimeout(task.readTimeout);
            if (task.headers != null) {
                for (Map.Entry<String, List<String>> header : task.headers.entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            if (offset > 0) {
                // This is set after the task headers, so it replaces any Range header they
                // carried.
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            Map<String, List<String>> headers = connection.getHeaderFields();
            callback.onHeadersReceived(task, headers == null ? Collections.<String, List<String>>emptyMap() : headers);
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code + " for " + task.url);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                // A 200 response means the server sent the whole body rather than the requested
                // range, so writing starts over at 0.
                offset = 0;
            }
            long length = connection.getContentLengthLong();
            task.eTag = connection.getHeaderField("ETag");
            // The total size is the offset plus this response's length. Resuming at 5000 with 3000
            // bytes left stores "8000". An unknown length of -1 stores null and gives a chunk end
            // of 0.
            task.rawLength = length < 0 ? null : String.valueOf(offset + length);
            info.etag = task.eTag;
            info.chunks.clear();
            info.chunks.add(new TransferChunk(0, length < 0 ? 0 : offset + length, offset));
            store.commit(info);
            task.transferInfo = info;
            callback.onConnected(task, info, new ResponseInfo(code, headers, length));
            callback.onInfoReady(task, info);

            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream input = connection.getInputStream();
                 RandomAccessFile output = new RandomAccessFile(file, "rw")) {
                if (offset == 0) {
                    output.setLength(0);
                }
                output.seek(offset);
                byte[] buffer = new byte[8192];
                int read;
                // Cancel is seen only between 8 KB reads, and a loop stopped this way ends as
                // CANCELED rather than ERROR.
                while (!canceled && (read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    store.writeChunk(info, 0, read);
                    task.progress.addAndGet(read);
                    callback.onProgress(task, 0, read);
                }
            }
            status = canceled ? TransferStatus.CANCELED : TransferStatus.COMPLETED;
        } catch (Exception e) {
            status = canceled ? TransferStatus.CANCELED : TransferStatus.ERROR;
            cause = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        finished = true;
        store.notifyFailure(task.taskId, status, cause);
        DownloadDispatcher dispatcher = engine.dispatcher;
        // The removal happens before dispatchReady, so that call sees the queue without this run.
        synchronized (dispatcher) {
            dispatcher.runningQueue.remove(this);
        }
        dispatcher.dispatchReady();
        callback.onTaskEnd(task, status, cause);
    }

    /**
     * Higher priority tasks run first.
     */
    @Override
    public int compareTo(@NonNull DownloadCall other) {
        // The reversed subtraction puts higher priority first: priorities 5 and 1 give 1 - 5 = -4,
        // so the 5 sorts ahead.
        return other.task.priority - task.priority;
    }
}
