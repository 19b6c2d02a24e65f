package unnamed;

import java.nio.ByteBuffer;

/**
 * One entry of a sample group description: its grouping type and its bytes.
 */
public abstract class SampleGroupEntry {
    public abstract String getType();

    public abstract void parse(ByteBuffer byteBuffer);

    public abstract ByteBuffer get();
}
