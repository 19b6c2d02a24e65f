/*
 * Contract for a box that reports its size and type, parses itself from a BoxSource given its
 * header and size, writes itself to a channel, and links to its parent container.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public interface IsoBox {

    long getSize();

    String getType();

    void parse(BoxSource dataSource, ByteBuffer header, long size, BoxContext context) throws IOException;

    void getBox(WritableByteChannel writableByteChannel) throws IOException;

    BoxContainer getParent();

    void setParent(BoxContainer boxContainer);
}
