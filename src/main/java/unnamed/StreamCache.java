package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The blocks of one download's file: each block gets its own stream, opened at the block's start
 * offset; CachedStreamReader writes into them, flushTask flushes them in the background, and
 * DownloadTaskCanceller cancels the whole cache once.
 */
public class StreamCache {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final DownloadTask downloadTask;
    public final StreamListener listener;
    public final AtomicLong totalLength = new AtomicLong();
    public final SparseArray<AtomicLong> blockLengths = new SparseArray<>();
    public final SparseArray<OutputStream> streams = new SparseArray<>();
    public final SparseArray<RandomAccessFile> files = new SparseArray<>();
    /** Number of block streams open. */
    public final AtomicInteger activeCount = new AtomicInteger();
    /** Blocks whose stream was opened; a closed block stays listed. */
    public final List<Integer> pendingBlocks = new ArrayList<>();
    public final List<Integer> canceledBlocks = new ArrayList<>();
    public volatile boolean canceled;
    public volatile IOException writeException;
    public volatile Future<?> flushFuture;
    public String filePath;
    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            try {
                flushBlocks(false, -1);
            } catch (IOException e) {
                writeException = e;
            }
        }
    };

    public StreamCache(@NonNull DownloadTask downloadTask, @NonNull StreamListener listener) {
        this.downloadTask = downloadTask;
        this.listener = listener;
    }

    /**
     * Opens the block's stream on first use, at index * blockSize in the task's file.
     */
    public synchronized OutputStream outputStream(int index) throws IOException {
        OutputStream stream = streams.get(index);
        if (stream == null) {
            if (filePath == null) {
                filePath = downloadTask.getFile().getAbsolutePath();
            }
            RandomAccessFile file = new RandomAccessFile(new File(filePath), "rw");
            file.seek((long) index * downloadTask.blockSize);
            stream = new BufferedOutputStream(new FileOutputStream(file.getFD()));
            files.put(index, file);
            streams.put(index, stream);
            blockLengths.put(index, new AtomicLong());
            pendingBlocks.add(index);
            activeCount.incrementAndGet();
        }
        return stream;
    }

    /**
     * Flushes one block's stream, or every open one for a negative index; force also syncs the
     * file to the disk.
     */
    public synchronized void flushBlocks(boolean force, int blockIndex) throws IOException {
        for (int i = 0; i < streams.size(); i++) {
            int index = streams.keyAt(i);
            if (blockIndex >= 0 && index != blockIndex) {
                continue;
            }
            streams.valueAt(i).flush();
            if (force) {
                files.get(index).getFD().sync();
            }
        }
    }

    public synchronized void closeBlock(int index) throws IOException {
        OutputStream stream = streams.get(index);
        if (stream == null) {
            return;
        }
        streams.remove(index);
        RandomAccessFile file = files.get(index);
        files.remove(index);
        activeCount.decrementAndGet();
        try {
            stream.close();
        } finally {
            file.close();
        }
    }
}
