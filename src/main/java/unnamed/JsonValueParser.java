/*
 * Static helpers that read colors, points and floats from a streaming JsonReader, each consuming
 * exactly the tokens of one value. parsePoints opens every inner array itself, so parsePoint meets
 * bare numbers there and leaves closing the array to its caller.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JsonValueParser {
    public static final JsonReader.Options XY_NAMES = JsonReader.Options.of("x", "y");

    public static @ColorInt
    int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Components are read as 0 to 1, scaled and truncated, so [1, 0.5, 0] gives r 255, g 127
        // and b 0. Extra entries are skipped, and alpha is always 255.
        int r = (int) (255 * reader.nextDouble());
        int g = (int) (255 * reader.nextDouble());
        int b = (int) (255 * reader.nextDouble());
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                // Entries after x and y are skipped up to the closing bracket, and [2, 3] at scale
                // 2 gives the point (4, 6).
                while (reader.peek() != JsonReader.Token.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            case BEGIN_OBJECT:
                reader.beginObject();
                float x2 = 0;
                float y2 = 0;
                while (reader.hasNext()) {
                    // selectName gives 0 for x, 1 for y and -1 for other names without consuming
                    // them, hence skipName; a missing key leaves that coordinate 0.
                    switch (reader.selectName(XY_NAMES)) {
                        case 0:
                            x2 = parseFloat(reader);
                            break;
                        case 1:
                            y2 = parseFloat(reader);
                            break;
                        default:
                            reader.skipName();
                            reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x2 * scale, y2 * scale);
            case NUMBER:
                // This runs inside an array already opened by the caller: two numbers are read,
                // the rest are skipped, and the array is left open for the caller to end.
                float x3 = (float) reader.nextDouble();
                float y3 = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x3 * scale, y3 * scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    public static List<PointF> parsePoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();

        reader.beginArray();
        // The loop ends at the first token that is not an inner array, which must be the outer
        // array's end.
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    public static float parseFloat(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                // A one-element array such as [7] yields 7, and further elements are skipped.
                reader.beginArray();
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
