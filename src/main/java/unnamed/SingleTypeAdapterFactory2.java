package unnamed;

/**
 * Type adapter factory that returns {@code typeAdapter} when the requested raw type is
 * {@code exactType} or {@code hierarchyType}, and {@code null} for any other type.
 */
public class SingleTypeAdapterFactory2 implements GsonAdapterFactory {

    public final Class       exactType;
    public final Class       hierarchyType;
    public final JsonAdapter typeAdapter;

    /**
     * Construct a factory
     *
     * @param exactType first type that is matched.
     * @param hierarchyType second type that is matched.
     * @param typeAdapter the adapter returned for both types
     */
    public SingleTypeAdapterFactory2(final Class exactType,
                                     final Class hierarchyType, final JsonAdapter typeAdapter) {
        this.exactType   = exactType;             // Stored exactType.
        this.hierarchyType = hierarchyType;       // Stored hierarchyType.
        this.typeAdapter = typeAdapter;
    }

    // Only matches the exactType and hierarchyType.
    @Override
    public @SuppressWarnings("unchecked") <T> JsonAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Compares raw classes by identity, so subclasses of either type do not match.
        return (type.rawType == exactType || type.rawType == hierarchyType)
                ? (JsonAdapter<T>) typeAdapter : null;
    }

    @Override
    public String toString() {
        // Throws if either type is null.
        return "Factory[type=" + exactType.getName()
                       + "+" + hierarchyType.getName()
                       + ",adapter=" + typeAdapter
                       + "]";
    }

}
