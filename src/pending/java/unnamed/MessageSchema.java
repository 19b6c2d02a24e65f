/*
 * Per-type strategy for messages of type T: each implementation creates, parses, merges, writes,
 * sizes, compares and freezes messages of its type, so generic code can handle them without
 * knowing T.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema<T>
{
    void mergeFrom(final T p0, final T p1);
    
    void writeTo(final T p0, final Writer p1) throws IOException;
    
    void makeImmutable(final T p0);
    
    boolean isInitialized(final T p0);
    
    int getSerializedSize(final T p0);
    
    boolean equals(final T p0, final T p1);
    
    void mergeFromReader(final T p0, final CodedInput p1, final ExtensionRegistryLite p2) throws IOException;
    
    void mergeFromBytes(final T p0, final byte[] p1, final int p2, final int p3, final ValueHolder2 p4) throws IOException;
    
    int hashCode(final T p0);
    
    T newInstance();
}
