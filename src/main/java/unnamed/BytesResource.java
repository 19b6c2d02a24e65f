/*
 * Wraps a non-null byte array as a Glide resource. It hands back the same array it was given,
 * reports the array length as its size, and does nothing on recycle.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

public class BytesResource implements Resource<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bytes = bytes;
    }

    @Override // unnamed.Resource
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override // unnamed.Resource
    @NonNull
    public byte[] get() {
        return this.bytes;
    }

    @Override // unnamed.Resource
    public int getSize() {
        return this.bytes.length;
    }

    @Override // unnamed.Resource
    public void recycle() {
    }
}
