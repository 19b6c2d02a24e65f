package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** JSON keys of one shape type, in the order of ShapeParser's cases. */
public class GradientFillParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");
    public static final JsonReader.Options GRADIENT_NAMES = JsonReader.Options.of("p", "k");
}
