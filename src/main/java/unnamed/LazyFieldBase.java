package unnamed;

import com.google.protobuf.ByteString;

/** A message field held as its value or its serialized bytes; setting the value drops the bytes. */
public class LazyFieldBase {
    public volatile MessageLite value;
    public volatile ByteString cachedBytes;

    /** The held value; while none is held, the given default instance stands for it. */
    public MessageLite getValue(MessageLite defaultInstance) {
        if (value == null && defaultInstance != null) {
            synchronized (this) {
                if (value == null) {
                    value = defaultInstance;
                }
            }
        }
        return value;
    }
}
