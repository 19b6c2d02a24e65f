/*
 * Value object wrapping a single non-null name, with equality, hash code and string form all
 * derived from that name alone, so two instances built from equal strings act as the same key in
 * maps and sets.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An encoding identified by its name; two instances are equal when their names are equal.
 */
public final class EncodingName {

    public final String name;

    public EncodingName(@NonNull String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof EncodingName)) {
            return false;
        }

        return this.name.equals(((EncodingName) o).name);
    }

    @Override
    public int hashCode() {
        // XORs the name's hash with the constant 1000003, so equal names always give equal hash
        // codes, as equals requires.
        return 1000003 ^ this.name.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return StringHelpers.appendTwo(StringHelpers.newBuilderString("Encoding{name=\""), this.name, "\"}");
    }
}
