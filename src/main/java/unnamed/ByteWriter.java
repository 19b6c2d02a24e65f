package unnamed;

import java.nio.ByteBuffer;

/**
 * Writes unsigned values into box buffers.
 */
public final class ByteWriter {
    private ByteWriter() {
    }

    public static void writeUInt8(ByteBuffer bb, int i) {
        bb.put((byte) (i & 0xFF));
    }
}
