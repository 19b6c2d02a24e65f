package unnamed;

/** Generic base types shared by typed wrappers. */
public final class BaseTypes {
    private BaseTypes() {
    }

    /** Base of a wrapper typed by its value type V. */
    public abstract static class GenericBase<V> {
    }
}
