/*
 * Reads a color from JSON as three or four numbers, optionally wrapped in an array, and packs them
 * into an ARGB int.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.Color;

import java.io.IOException;

public class ColorTypeAdapter implements ValueParser {
    public static final ColorTypeAdapter INSTANCE = new ColorTypeAdapter();

    @Override public Object parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = 1.0;

        // Alpha is read only when a fourth number follows; otherwise it keeps the default of 1.0.
        if (reader.peek() == JsonReader.Token.NUMBER) {
            a = reader.nextDouble();
        }
        if (isArray) {
            reader.endArray();
        }
        // values in the 0..1 range are scaled up to 0..255
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            if (a <= 1) {
                a *= 255;
            }
        }

        // Example: [1, 0.5, 0] with no alpha becomes 255, 127.5, 0 and alpha 255, and the int
        // casts truncate green to 127.
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
