package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One byte range of a download: where it starts, how long it is and how much of it is done.
 */
public class TransferChunk {
    public final long startOffset;
    public final long contentLength;
    public final AtomicLong currentOffset;

    public TransferChunk(long startOffset, long contentLength, long currentOffset) {
        this.startOffset = startOffset;
        this.contentLength = contentLength;
        this.currentOffset = new AtomicLong(currentOffset);
    }

    public long getCurrentOffset() {
        return currentOffset.get();
    }

    public long getRangeRight() {
        return startOffset + contentLength - 1;
    }
}
