/*
 * Converts AtomicLong to and from JSON by delegating to a Number adapter, so the value is written
 * and read as a plain JSON number.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class AtomicLongAdapter extends JsonAdapter<AtomicLong> {
    public final JsonAdapter<Number> delegate;
    public AtomicLongAdapter(JsonAdapter<Number> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public AtomicLong read(JsonReader jsonReader) throws IOException {
        Number number = delegate.read(jsonReader);
        // The delegate's Number is narrowed with longValue, so a fractional value is truncated; a
        // Double 3.7 becomes 3.
        return new AtomicLong(number.longValue());
    }

    @Override
    public void write(JsonWriter jsonWriter, AtomicLong atomicLong)
            throws IOException {
        // Only the current value is written, as a boxed Long, not the AtomicLong object.
        delegate.write(jsonWriter, atomicLong.get());

    }

}
