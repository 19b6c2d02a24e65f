/*
 * Supplies one fixed adapter for two specific classes. create returns the adapter only when the
 * requested raw type is the exact configured class or the hierarchy class, compared by identity,
 * and returns null otherwise. Subclasses of either class therefore do not match and are left to
 * other factories.
 */
package unnamed;

public class SingleTypeAdapterFactory implements GsonAdapterFactory {
    public final Class exactType;
    public final Class hierarchyType;
    public final JsonAdapter typeAdapter;

    public SingleTypeAdapterFactory(Class exactType, Class hierarchyType, JsonAdapter typeAdapter) {
        this.exactType = exactType;
        this.hierarchyType = hierarchyType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public <T> JsonAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return (typeToken.rawType == this.exactType || typeToken.rawType == this.hierarchyType) ? this.typeAdapter : null;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Factory[type=").append(this.hierarchyType.getName()).append("+").append(this.exactType.getName()).append(",adapter=").append(this.typeAdapter).append("]").toString();
    }
}
