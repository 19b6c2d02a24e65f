/*
 * Lottie JSON option set that matches five short field names by position.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FieldNames {
    public static JsonReader.Options columnNames;

    static {
        FieldNames.columnNames = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
    }
}
