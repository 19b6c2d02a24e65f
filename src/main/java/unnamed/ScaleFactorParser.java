/*
 * Shared through INSTANCE; the enclosing brackets are optional, so a bare pair of numbers parses
 * the same way.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a scale as a percent pair, [sx, sy], into factors. */
public class ScaleFactorParser implements ValueParser<ScaleFactor> {
    public static final ScaleFactorParser INSTANCE = new ScaleFactorParser();

    @Override
    public ScaleFactor parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float sx = (float) reader.nextDouble();
        float sy = (float) reader.nextDouble();
        // Any values past the first two are skipped so the array can be closed.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Percent becomes a fraction times scale: [50, 200] with scale 2 gives 1 and 4.
        return new ScaleFactor(sx / 100f * scale, sy / 100f * scale);
    }
}
