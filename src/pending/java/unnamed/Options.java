/*
 * Collects values keyed by w7 options. c reads a value, or the option's own a field when the key
 * is absent; d copies another Options' entries over these; b feeds every entry into a
 * MessageDigest. equals and hashCode depend only on the map.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

public final class Options implements DigestKey {
    public final ArrayMap<w7<?>, Object> values = new ValueArrayMap<>();

    @Override
    public void b(@NonNull MessageDigest messageDigest) {
        // Entries are visited in the map's index order, so the digest output depends on that
        // order.
        for (int i = 0; i < values.size(); i++) {
            w7 key = values.keyAt(i);
            Object value = values.valueAt(i);
            w7.b updater = key.b;
            // the key's bytes are encoded once and cached on the option
            if (key.d == null) {
                key.d = key.c.getBytes(DigestKey.CHARSET);
            }
            updater.a(key.d, value, messageDigest);
        }
    }

    @Nullable
    public <T> T c(@NonNull w7<T> option) {
        // A key mapped to null returns null rather than the default, because containsKey decides.
        return values.containsKey(option) ? (T) values.get(option) : option.a;
    }

    public void d(@NonNull Options other) {
        values.putAll(other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values=" + values
                + '}';
    }
}
