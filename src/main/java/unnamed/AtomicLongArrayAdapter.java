/*
 * Converts between JSON arrays and AtomicLongArray and hands each element to the wrapped value
 * adapter. Reading collects the values in a list first, because an AtomicLongArray's length is
 * fixed when it is created.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public class AtomicLongArrayAdapter extends JsonAdapter {
    public final JsonAdapter valueAdapter;

    public AtomicLongArrayAdapter(JsonAdapter valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        ArrayList<Long> list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            // Each value the adapter reads must be a Number and is narrowed with longValue, so a
            // fractional value such as 2.7 is stored as 2.
            list.add(((Number) valueAdapter.read(in)).longValue());
        }
        in.endArray();

        int length = list.size();
        AtomicLongArray array = new AtomicLongArray(length);
        for (int i = 0; i < length; ++i) {
            array.set(i, list.get(i));
        }

        return array;
    }

    //writes out array as {@code [value, value, value, ...]}
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        AtomicLongArray avalue = (AtomicLongArray) value;
        out.beginArray();
        for (int i = 0, n = avalue.length(); i < n; i++) {
            // Elements are read one at a time with get and passed to the value adapter as boxed
            // Long values.
            valueAdapter.write(out, avalue.get(i));
        }
        out.endArray();
    }
}
