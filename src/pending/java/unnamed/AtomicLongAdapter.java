package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reads and writes AtomicLong as a plain JSON number, using the number adapter passed in.
 */
public class AtomicLongAdapter extends le3<AtomicLong> {
    public final le3<Number> delegate;
    public AtomicLongAdapter(le3<Number> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public AtomicLong a(JsonReader jsonReader) throws IOException {
        // The value is truncated to long, and a null number throws here.
        Number number = delegate.a(jsonReader);
        return new AtomicLong(number.longValue());
    }

    @Override
    public void b(JsonWriter jsonWriter, AtomicLong atomicLong)
            throws IOException {
        delegate.b(jsonWriter, atomicLong.get());

    }

}
