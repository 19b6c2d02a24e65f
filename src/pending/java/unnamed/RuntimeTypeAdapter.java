package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps a delegate adapter and, when writing, may switch to the adapter for the value's concrete
 * class.
 */
public final class RuntimeTypeAdapter<T> extends le3<T> {
    public final ud3 context;
    public final le3<T> delegate;
    public final Type runtimeType;

    public RuntimeTypeAdapter(ud3 context, le3<T> delegate, Type runtimeType) {
        this.context = context;
        this.delegate = delegate;
        this.runtimeType = runtimeType;
    }

    @Override
    public T a(JsonReader in) throws IOException {
        return delegate.a(in);
    }

    @Override
    public void b(JsonWriter out, T value) throws IOException {
        le3<T> actualAdapter = delegate;
        Type actualType = runtimeType;
        // A declared Object, type variable or plain class is replaced by the value's own class;
        // null values keep the declared type.
        if (value != null
                && (actualType == Object.class || actualType instanceof TypeVariable
                || actualType instanceof Class<?>)) {
            actualType = value.getClass();
        }
        if (actualType != runtimeType) {
            mg3<?> actualTypeTok = new mg3<>(actualType);
            actualAdapter = (le3<T>) context.d(actualTypeTok);

            // The delegate is kept when the runtime lookup gives a yf3.a adapter and the delegate
            // is not one.
            if (actualAdapter instanceof yf3.a
                    && !(delegate instanceof yf3.a)) {
                actualAdapter = delegate;
            }
        }
        actualAdapter.b(out, value);
    }
}
