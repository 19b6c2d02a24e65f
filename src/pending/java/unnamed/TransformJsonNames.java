package unnamed;

public class TransformJsonNames {
    /**
     * Name order fixes each name's index: "nm" is 0 and "hd" is 4. Add new names at the end rather
     * than reordering.
     */
    public static JsonReaderOptions jsonNames = JsonReaderOptions.of("nm", "p", "s", "r", "hd");
}
