package unnamed;

/**
 * Factory that returns {@code adapter} for values of type
 * {@code type}, and null for all other types.
 */
public class SingleTypeFactory implements GsonAdapterFactory {
  public final JsonAdapter adapter;
  public final Class type;
  
  public SingleTypeFactory(Class type, JsonAdapter adapter) {
    this.type = type;
    this.adapter = adapter;
  }

  /**
   * The cast is unchecked because only an exact class match returns the adapter; subclasses of the
   * type get null.
   */
  @SuppressWarnings("unchecked") // guarded by typeToken.rawType == type
  @Override public <T> JsonAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    return typeToken.rawType == type ? adapter : null;
  }
  
  @Override public String toString() {
    return new StringBuilder("Factory[type=")
            .append(type.getName())
            .append(",adapter=").append(adapter).append("]").toString();
  }
}
