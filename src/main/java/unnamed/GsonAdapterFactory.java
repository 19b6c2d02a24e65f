package unnamed;

/**
 * A factory that supplies a type adapter for a requested type.
 */
public interface GsonAdapterFactory {
  /**
   * Returns a type adapter for {@code type}.
   */
  <T> JsonAdapter<T> create(Gson context, TypeToken<T> type);
}
