package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** JSON keys of one shape type, in the order of ShapeParser's cases. */
public class PolystarShapeParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");
}
