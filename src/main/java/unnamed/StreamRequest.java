package unnamed;

import android.os.SystemClock;

/**
 * A download request as its interceptors see it: LengthResolver works out its length and an
 * Interceptor turns it into a NetworkResponse.Builder.
 */
public class StreamRequest {
    public final DownloadTask task;
    public final int blockIndex;
    /** The task id, under which the readers' speed tracker records this request. */
    public final int key;
    public final DownloadRunnable cancellation;
    /** Bytes read since progress was last reported. */
    public long bytesRead;

    public StreamRequest(DownloadTask task, int blockIndex, DownloadRunnable cancellation) {
        this.task = task;
        this.blockIndex = blockIndex;
        this.key = task.taskId;
        this.cancellation = cancellation;
    }

    /**
     * Reports the bytes read since the last report to the task's listener, and stamps the time.
     */
    public void flushProgress() {
        long bytes = bytesRead;
        bytesRead = 0;
        task.lastCallbackTime.set(SystemClock.uptimeMillis());
        if (bytes != 0) {
            DownloadEngine.getInstance().listener.callback.onBlockProgress(task, blockIndex, bytes);
        }
    }
}
