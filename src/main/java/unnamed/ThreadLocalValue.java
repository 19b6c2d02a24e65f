/*
 * Mutable holder for one boolean, set at construction.
 */
package unnamed;

/** A per-thread flag. */
public final class ThreadLocalValue {
    public boolean value;

    public ThreadLocalValue(boolean value) {
        this.value = value;
    }
}
