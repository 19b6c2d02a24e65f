/*
 * Converts JSON numbers to and from Double, passing JSON null through in both directions. Reading
 * uses nextDouble, which also accepts a quoted numeric string. Writing runs the value through
 * Gson.checkValidFloatingPoint before emitting it.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends JsonAdapter {
    public DoubleTypeAdapter(Gson gson) {
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonToken.NULL) {
            return Double.valueOf(jsonReader.nextDouble());
        }
        jsonReader.nextNull();
        return null;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            jsonWriter.nullValue();
            return;
        }
        double doubleValue = number.doubleValue();
        Gson.checkValidFloatingPoint(doubleValue);
        // The original Number is written, not its double, so an Integer 3 goes out as 3 rather
        // than 3.0.
        jsonWriter.value(number);
    }
}
