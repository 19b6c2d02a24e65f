/*
 * Gson adapter that writes a value using the adapter for its actual class when the declared type
 * is too general. read always goes to the delegate. write may swap in an adapter looked up from
 * the context for the value's class, but keeps the delegate when the lookup yields only a
 * reflective adapter and the delegate is not one.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends JsonAdapter<T> {
    public final Gson context;
    public final JsonAdapter<T> delegate;
    public final Type runtimeType;

    public RuntimeTypeAdapter(Gson context, JsonAdapter<T> delegate, Type runtimeType) {
        this.context = context;
        this.delegate = delegate;
        this.runtimeType = runtimeType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        JsonAdapter<T> actualAdapter = delegate;
        Type actualType = runtimeType;
        // A non-null value switches actualType to its runtime class whenever the declared type is
        // Object, a type variable or any Class; null keeps the declared type, so the delegate
        // writes it. For example, a Dog value declared as Animal.class gives actualType Dog.class.
        if (value != null
                && (actualType == Object.class || actualType instanceof TypeVariable
                || actualType instanceof Class<?>)) {
            actualType = value.getClass();
        }
        // A new adapter is looked up only when the runtime type differs from the declared one; if
        // they are equal, the delegate is used.
        if (actualType != runtimeType) {
            TypeToken<?> actualTypeTok = new TypeToken<>(actualType);
            actualAdapter = (JsonAdapter<T>) context.getAdapter(actualTypeTok);

            // The delegate is kept when the runtime lookup gives a ReflectiveTypeAdapterFactory.Adapter adapter and the delegate
            // is not one.
            if (actualAdapter instanceof ReflectiveTypeAdapterFactory.Adapter
                    && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                actualAdapter = delegate;
            }
        }
        actualAdapter.write(out, value);
    }
}
