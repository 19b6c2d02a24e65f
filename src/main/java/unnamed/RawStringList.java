package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

/** A string list that can also hold elements in their raw (bytes) form. */
public interface RawStringList extends List {
    void addBytes(ByteString bytes);

    Object getRaw(int index);

    List<?> getUnderlyingElements();

    RawStringList getUnmodifiableView();
}
