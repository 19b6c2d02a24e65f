/*
 * Wraps another digest key and adds an integer version, so the same wrapped key under different
 * versions yields different digests, equality and hashes. updateDigest feeds the wrapped key first
 * and then the version; equals and hashCode use the same two parts.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class SignatureKey implements DigestKey {
    public final static int ZERO = 0;
    public final DigestKey wrappedKey;
    public final int version;

    public SignatureKey(int version, DigestKey wrappedKey) {
        this.version = version;
        this.wrappedKey = wrappedKey;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        wrappedKey.updateDigest(messageDigest);
        // Integer.SIZE / Byte.SIZE is 32 / 8 = 4, so the version is written as four big-endian
        // bytes; version 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(version).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SignatureKey) {
            SignatureKey other = (SignatureKey) o;
            // Both parts must match, in line with hashCode combining the same two values.
            return version == other.version && wrappedKey.equals(other.wrappedKey);
        }
        return false;

    }

    @Override
    public int hashCode() {
        return Util.hashCode(wrappedKey, version);
    }
}
