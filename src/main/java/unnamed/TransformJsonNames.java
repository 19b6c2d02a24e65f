/*
 * Key set nm, p, s, r, hd for JsonReader.selectName, which returns indices 0 to 4.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class TransformJsonNames {
    public static JsonReader.Options jsonNames = JsonReader.Options.of("nm", "p", "s", "r", "hd");
}
