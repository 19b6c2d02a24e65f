/*
 * Holds three JSON key names prepared for a Lottie JsonReader, whose selectName reports a match by
 * index 0, 1 or 2.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class KeyConstants {
    public static final JsonReader.Options UNIT_KEYS = JsonReader.Options.of("nm", "mm", "hd");
}
