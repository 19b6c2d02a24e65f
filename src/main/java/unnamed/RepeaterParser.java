package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** JSON keys of one shape type, in the order of ShapeParser's cases. */
public class RepeaterParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
