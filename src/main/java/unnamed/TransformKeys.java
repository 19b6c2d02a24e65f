/*
 * Lottie JsonReader options that match the keys "nm", "p", "s", "hd" and "d" as indices 0 to 4.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class TransformKeys {

    public static JsonReader.Options keyNames = JsonReader.Options.of("nm", "p", "s", "hd", "d");
}
