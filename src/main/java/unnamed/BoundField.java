/*
 * Binds one reflected field to a JSON adapter for a reflective adapter factory. Reading decodes a
 * value and stores it into the field. Writing fetches the field's value and encodes it, either
 * with the adapter directly or through a RuntimeTypeAdapter built from the Gson held in
 * runtimeTypeAdapter, the adapter and the declared type.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

public class BoundField extends ReflectiveTypeAdapterFactory.BoundFieldBase {

    public final Field field;
    public final boolean typeAdapterDirect;
    public final JsonAdapter typeAdapter;
    public final Gson runtimeTypeAdapter;
    public final TypeToken typeToken;
    public final boolean skipNull;

    public BoundField(ReflectiveTypeAdapterFactory reflectiveTypeAdapterFactory, String name, boolean serialized, boolean deserialized, Field field, boolean typeAdapterDirect, JsonAdapter typeAdapter, Gson runtimeTypeAdapter, TypeToken typeToken, boolean skipNull) {
        super(name, serialized, deserialized);
        this.field = field;
        this.typeAdapterDirect = typeAdapterDirect;
        this.typeAdapter = typeAdapter;
        this.runtimeTypeAdapter = runtimeTypeAdapter;
        this.typeToken = typeToken;
        this.skipNull = skipNull;
    }

    @Override
    public void readIntoField(JsonReader reader, Object target)
            throws IOException, IllegalAccessException {
        Object fieldValue = typeAdapter.read(reader);
        // A null result is stored only when skipNull is false; with skipNull set, a JSON null
        // leaves the field's current value in place.
        if (fieldValue != null || !skipNull) {
            field.set(target, fieldValue);
        }
    }

    @Override
    public void writeField(JsonWriter writer, Object value)
            throws IOException, IllegalAccessException {
        // Reflection errors from get or set are not caught here and propagate to the caller as
        // IllegalAccessException.
        Object fieldValue = field.get(value);
        // When typeAdapterDirect is false, a new wrapper is built on every write, so the runtime
        // type of fieldValue can choose the adapter each time.
        JsonAdapter t =
                typeAdapterDirect
                        ? typeAdapter
                        : new RuntimeTypeAdapter(runtimeTypeAdapter, typeAdapter, typeToken.type);
        t.write(writer, fieldValue);
    }

    @Override
    public boolean isWritten(Object value) throws IOException, IllegalAccessException {
        // True only when the base flag serialized is set and the field's value is not the object itself,
        // which avoids writing a self-reference.
        return (serialized && field.get(value) != value);
    }
}
