/*
 * JsonReader key options for a font entry; a key's selected index follows its order here.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FontAttributes {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
