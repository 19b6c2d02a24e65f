package unnamed;

public class KeyConstants {
    /**
     * Keys matched when reading a JSON object: "nm", "mm" and "hd".
     */
    public static final JsonReader2.JsonReaderOptions UNIT_KEYS = JsonReader2.JsonReaderOptions.of("nm", "mm", "hd");
}
