/*
 * Holds one chunk stream's send state: the last header written, a byte buffer, and when a
 * timestamp delta was last taken.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class RtmpChannel {
    public RtmpChunk lastHeader;
    public final ByteArrayOutputStream chunkBuffer = new ByteArrayOutputStream();
    private long lastTimestampMs = -1;

    public boolean hasPrevious(RtmpChunk.MessageType messageType) {
        return lastHeader != null && lastHeader.messageType == messageType;
    }

    /**
     * Milliseconds since the previous call, from System.nanoTime; the first call gives 0, and each
     * call moves the reference point.
     */
    public long nextTimestampDelta() {
        long now = System.nanoTime() / 1000000;
        long delta = lastTimestampMs < 0 ? 0 : now - lastTimestampMs;
        lastTimestampMs = now;
        return delta;
    }
}
