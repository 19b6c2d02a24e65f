/*
 * A cache key wrapping any non-null object. Equality and hashCode come from the wrapped object,
 * and the digest is the UTF-8 bytes of its toString.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey
        implements DigestKey {
    public final Object key;

    public ObjectKey(@NonNull Object object) {
        if(object == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.key = object;
    }

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        // Two unequal objects that print the same text give the same digest, even though equals
        // still tells them apart.
        messageDigest.update(this.key.toString().getBytes(DigestKey.UTF8));
    }

    @Override
    public final boolean equals(Object object) {
        if(object instanceof ObjectKey) {
            return this.key.equals(((ObjectKey)object).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ObjectKey{object=").append(this.key).append('}').toString();
    }
}
