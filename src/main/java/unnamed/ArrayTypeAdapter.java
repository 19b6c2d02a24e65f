/*
 * Reads and writes Java arrays, including generic arrays, as JSON arrays, passing each element
 * through an adapter for the component type. The factory declines every type that is not an array,
 * so other factories get a chance at it. Otherwise it resolves the component type and its adapter
 * from the Gson context and builds one of these adapters. Reading collects elements in a list
 * first, because the array length is unknown until the closing bracket.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter<E> extends JsonAdapter<Object> {

    public static final GsonAdapterFactory FACTORY = new GsonAdapterFactory() {
        @Override
        public <T> JsonAdapter<T> create(Gson gson, TypeToken<T> type) {
            Type supertype = type.type;
            // Returning null tells the caller this factory does not handle the type. For example,
            // List<String> falls through here, while String[] or T[] go on.
            if (!(supertype instanceof GenericArrayType)
                    && !(supertype instanceof Class && ((Class<?>) supertype).isArray())) {
                return null;
            }

            // For String[] the component is String.class. For a GenericArrayType such as
            // List<String>[] it is the parameterized List<String>, which getRawType reduces to
            // List.class so a real array can be created.
            Type componentType = supertype instanceof GenericArrayType
                    ? ((GenericArrayType) supertype).getGenericComponentType()
                    : ((Class<?>) supertype).getComponentType();
            JsonAdapter componentTypeAdapter = gson.getAdapter(new TypeToken<>(componentType));
            return new ArrayTypeAdapter(gson, componentTypeAdapter, $Gson$Types.getRawType(componentType));
        }
    };

    public final JsonAdapter<E> componentAdapter;
    public final Class<E> componentClass;

    public ArrayTypeAdapter(Gson context, JsonAdapter<E> componentAdapter, Class<E> componentType) {
        // The component adapter is not used bare; it is wrapped together with the context and the
        // raw component class, and every element read or written goes through that wrapper.
        this.componentAdapter = new RuntimeTypeAdapter<>(context, componentAdapter, componentType);
        this.componentClass = componentType;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // A JSON null gives a null array, not an empty one; write below mirrors this.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        ArrayList<E> list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            E instance = componentAdapter.read(in);
            list.add(instance);
        }
        in.endArray();

        int size = list.size();
        // Array.newInstance with the raw class also covers primitive components: for int[],
        // Array.set unboxes each Integer read into its int slot, so the list is copied element by
        // element rather than with toArray.
        Object array = Array.newInstance(componentClass, size);
        for (int i = 0; i < size; i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @Override
    public void write(JsonWriter out, Object array) throws IOException {
        if (array == null) {
            out.nullValue();
            return;
        }

        out.beginArray();
        // Array.getLength and Array.get work on object and primitive arrays alike; primitive
        // elements come back boxed before they reach the component adapter.
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            @SuppressWarnings("unchecked")
            E value = (E) Array.get(array, i);
            componentAdapter.write(out, value);
        }
        out.endArray();
    }
}
