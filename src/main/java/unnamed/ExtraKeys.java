/*
 * Shared Lottie JsonReader options that select the keys "nm", "hd" and "it".
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ExtraKeys {

    public static JsonReader.Options extraKeys = JsonReader.Options.of("nm", "hd", "it");

}
