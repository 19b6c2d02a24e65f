/*
 * Reads one box header from a BoxSource at its current position, works out how many content bytes
 * follow, builds the box through the subclass's createBox and then lets the box parse its own
 * content. A per-thread 32-byte buffer holds the header: 8 bytes of 32-bit size and four-character
 * type, 8 more when a 64-bit size follows, and 16 more for a uuid user type. If the source ends
 * before 8 header bytes arrive, the position is restored and EOFException is thrown.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public abstract class AbstractBoxParser implements BoxContext {
    public static Logger logger = Logger.getLogger(AbstractBoxParser.class.getName());
    /**
     * One buffer per thread, so parses on different threads do not overwrite each other's header
     * bytes; 32 bytes fit the largest header read here, 8 + 8 + 16.
     */
    public ThreadLocal<ByteBuffer> headerBuffer = new ThreadLocal() {
        @Override
        public Object initialValue() {
            return ByteBuffer.allocate(32);
        }
    };

    public IsoBox parseBox(BoxSource byteChannel, BoxContainer boxContainer) throws IOException {

        long startPosition = byteChannel.position();
        ((Buffer) headerBuffer.get()).rewind().limit(8);
        int bytesRead;
        // A read may return fewer bytes than asked, so this loops until 8 bytes are in or the
        // source reports its end with a negative count.
        do {
            bytesRead = byteChannel.read(headerBuffer.get());
            if (headerBuffer.get().position() == 8) {
                long l;
                long contentSize;
                ((Buffer) headerBuffer.get()).rewind();
                l = LayoutHelper.readUInt32(headerBuffer.get());
                // Size 1 means a 64-bit size follows and 0 means the box runs to the end; any
                // other value below 8 cannot hold its own header, so parsing stops with null.
                if (l < 8 && l > 1) {
                    logger.severe("Plausibility check failed: size < 8 (size = " + l + "). Stop parsing!");
                    return null;
                }
                String type = LayoutHelper.read4cc(headerBuffer.get());

                byte[] userType = null;
                if (l == 1) {
                    ((Buffer) headerBuffer.get()).limit(16);
                    byteChannel.read(headerBuffer.get());
                    ((Buffer) headerBuffer.get()).position(8);
                    // The 64-bit size counts the whole box, including 16 bytes of size, type and
                    // large size; e.g. 1000 leaves 984 content bytes.
                    contentSize = LayoutHelper.readUInt64(headerBuffer.get()) - 16;
                } else if (l == 0) {
                    contentSize = byteChannel.size() - byteChannel.position(); // contentSize to the end of the file
                } else {
                    contentSize = l - 8;
                }

                if ("uuid".equals(type)) {
                    ((Buffer) headerBuffer.get()).limit(headerBuffer.get().limit() + 16);
                    byteChannel.read(headerBuffer.get());
                    userType = new byte[16];
                    // Copies the 16 bytes just before the position, which are the user type just
                    // read.
                    for (int i = headerBuffer.get().position() - 16; i < headerBuffer.get().position(); i++) {
                        userType[i - (headerBuffer.get().position() - 16)] = headerBuffer.get().get(i);
                    }
                    contentSize -= 16;
                }

                IsoBox box = createBox(type, userType, boxContainer instanceof IsoBox ? ((IsoBox) boxContainer).getType() : "");

                box.setParent(boxContainer);
                ((Buffer) headerBuffer.get()).rewind();
                box.parse(byteChannel, headerBuffer.get(), contentSize, this);

                return box;
            }
        } while (bytesRead >= 0);
        // Restores the start so a caller can read again from where the box would have begun.
        byteChannel.setPosition(startPosition);
        throw new EOFException();
    }

    public abstract IsoBox createBox(String type, byte[] userType, String parent);
}
