package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes a variable-size, structured value using a JSON document.
 */
public abstract class JsonAdapter<T> {
    /**
     * Reads one JSON value (an array, object, string, number, boolean or null)
     * and converts it to a Java object. Returns the converted object.
     */
    public abstract T read(JsonReader reader) throws IOException;

    /**
     * Writes one JSON value (an array, object, string, number, boolean or null)
     * for {@code value}.
     */
    public abstract void write(JsonWriter writer, T value) throws IOException;
}
