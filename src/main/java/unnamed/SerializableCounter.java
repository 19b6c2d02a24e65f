/*
 * Serializable mutable int whose text form is just the number, for example "7".
 */
package unnamed;

import java.io.Serializable;

public final class SerializableCounter implements Serializable {
    public int value;

    public String toString() {
        return String.valueOf(this.value);
    }
}
