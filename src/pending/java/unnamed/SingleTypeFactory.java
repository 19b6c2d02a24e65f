package unnamed;

/**
 * Factory that returns {@code adapter} for values of type
 * {@code type}, and null for all other types.
 */
public class SingleTypeFactory implements me3 {
  public final le3 adapter;
  public final Class type;
  
  public SingleTypeFactory(Class type, le3 adapter) {
    this.type = type;
    this.adapter = adapter;
  }

  /**
   * The cast is unchecked because only an exact class match returns the adapter; subclasses of the
   * type get null.
   */
  @SuppressWarnings("unchecked") // guarded by typeToken.a == type
  @Override public <T> le3<T> a(ud3 gson, mg3<T> typeToken) {
    return typeToken.a == type ? adapter : null;
  }
  
  @Override public String toString() {
    return StringHelpers.newBuilder("Factory[type=")
            .append(type.getName())
            .append(",adapter=").append(adapter).append("]").toString();
  }
}
