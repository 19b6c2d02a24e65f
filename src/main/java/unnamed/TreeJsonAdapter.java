/*
 * Writes by turning the value into a JSON tree through the serializer and streaming it out. Reads
 * by parsing the whole value into a tree and handing it to the deserializer. When either is
 * absent, that direction goes to the adapter Gson gives past skipPast, looked up once and cached.
 * This object is also the context both receive, and it routes nested calls back through gson as
 * JSON text.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/** Adapter that goes through a JSON tree for a serializer and/or deserializer; the missing half is the next adapter. */
public final class TreeJsonAdapter<T> extends JsonAdapter<T> implements JsonSerializationContext, JsonDeserializationContext {
    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public final TypeToken<T> typeToken;
    public final GsonAdapterFactory skipPast;
    public JsonAdapter<T> delegate;

    public TreeJsonAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, GsonAdapterFactory skipPast) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (deserializer == null) return delegate().read(in);
        JsonElement value = Streams.parse(in);
        // A JSON null never reaches the deserializer; it reads as null.
        if (value.isJsonNull()) return null;
        return deserializer.deserialize(value, typeToken.type, this);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (serializer == null) {
            delegate().write(out, value);
            return;
        }
        // A null value is written as JSON null without calling the serializer.
        if (value == null) {
            out.nullValue();
            return;
        }
        Streams.write(serializer.serialize(value, typeToken.type, this), out);
    }

    private JsonAdapter<T> delegate() {
        JsonAdapter<T> d = delegate;
        // Looked up on first use, so creating this adapter never triggers the delegate lookup.
        return d != null ? d : (delegate = gson.getDelegateAdapter(skipPast, typeToken));
    }

    @Override
    public JsonElement serialize(Object src) {
        // Converts to a string and parses it back, so nested values come back as a fresh tree.
        return JsonParser.parseString(gson.toJson(src));
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc) {
        return JsonParser.parseString(gson.toJson(src, typeOfSrc));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
        return (R) gson.fromJson(json.toString(), typeOfT);
    }
}
