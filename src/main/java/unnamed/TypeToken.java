/*
 * Captures a generic type, either from an anonymous subclass's type argument or from an explicit
 * Type. It stores the type in canonical form using Gson's helpers and derives the raw class and a
 * cached hash from it. Two tokens are equal when their canonical types are equal, whichever
 * subclass created them.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

    public final Type type;

    public final Class<? super T> rawType;

    public final int hash;

    public TypeToken() {
        // For example, new TypeToken<List<String>>(){} has the superclass TypeToken<List<String>>,
        // so type becomes List<String> and rawType becomes List. A subclass that gives no type
        // argument has a plain Class superclass and throws.
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof Class)) {
            type = $Gson$Types.canonicalize(
                ((ParameterizedType) superclass).getActualTypeArguments()[0]);
            rawType = (Class<? super T>) $Gson$Types.getRawType(type);
            hash = type.hashCode();
        } else {
            throw new RuntimeException("Missing type parameter.");
        }
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken &&
            $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }
}
