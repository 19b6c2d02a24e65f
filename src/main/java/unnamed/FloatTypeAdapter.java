/*
 * Reads and writes JSON floats through Gson's stream API. A JSON null maps to null in both
 * directions, and reading narrows the parsed double to float. Writing passes the float-widened
 * value to Gson.checkValidFloatingPoint before writing the original Number; the constructor
 * ignores its engine.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends JsonAdapter {
    public FloatTypeAdapter(Gson engine) {
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return (float) jsonReader.nextDouble();
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
            return;
        }
        double floatValue = (double) number.floatValue();
        Gson.checkValidFloatingPoint(floatValue);
        jsonWriter.value(number);
    }
}
