/*
 * Cancels a StreamCache download under the StreamCache's own lock. It marks the download canceled,
 * records the pending blocks as canceled, flushes in-flight data, closes each pending block and
 * reports CANCELED to the listener. The canceled flag and the null check make a repeated run, or a
 * run with no pending blocks, do nothing. Checked exceptions from these steps propagate unchanged
 * through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class DownloadTaskCanceller implements Runnable {
    public final StreamCache task;

    public DownloadTaskCanceller(StreamCache streamCache) {
        this.task = streamCache;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            synchronized (this.task) {
                List<Integer> list = this.task.pendingBlocks;
                if (list != null && !this.task.canceled) {
                    this.task.canceled = true;
                    this.task.canceledBlocks.addAll(list);
                    try {
                        // A flush happens only while some blocks are still active and the flush
                        // future has not finished; otherwise nothing is written before the blocks
                        // are closed.
                        if (this.task.activeCount.get() > 0 && this.task.flushFuture != null && !this.task.flushFuture.isDone()) {
                            // The file path is filled in from the download task's file when it is
                            // not yet set, because it is the key for the file lock below.
                            if (this.task.filePath == null && this.task.downloadTask.getFile() != null) {
                                this.task.filePath = this.task.downloadTask.getFile().getAbsolutePath();
                            }
                            // The per-path file lock is held across flushBlocks(true, -1) and
                            // released in finally, so a failing flush still frees the path.
                            DownloadEngine.getInstance().fileStrategy.fileLock.acquire(this.task.filePath);
                            try {
                                this.task.flushBlocks(true, -1);
                            } finally {
                                DownloadEngine.getInstance().fileStrategy.fileLock.release(this.task.filePath);
                            }
                        }
                    } finally {
                        // This finally runs even if flushing throws, so every pending block gets a
                        // close attempt and the listener still receives CANCELED. A close failure
                        // on one block does not stop the others.
                        for (Integer num : this.task.pendingBlocks) {
                            try {
                                this.task.closeBlock(num.intValue());
                            } catch (IOException e) {
                                String valueOf = String.valueOf(e);
                                StringBuilder sb = new StringBuilder(valueOf.length() + 51);
                                sb.append("OutputStream close failed task[");
                                sb.append(this.task.downloadTask.taskId);
                                sb.append("] block[");
                                sb.append(num);
                                sb.append("]");
                                sb.append(valueOf);
                            }
                        }
                        this.task.listener.onStatusChanged(this.task.downloadTask.taskId, TransferStatus.CANCELED, null);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions from the cancel path without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // In run(), T is inferred as RuntimeException, so the unchecked cast lets any Throwable
        // propagate; no value is ever returned.
        throw (T) thrown;
    }
}
