package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** JSON keys of one shape type, in the order of ShapeParser's cases. */
public class ShapeStrokeParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
    public static final JsonReader.Options DASH_PATTERN_NAMES = JsonReader.Options.of("n", "v");
}
