package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** JSON keys of one shape type, in the order of ShapeParser's cases. */
public class ShapeGroupParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");
}
