package unnamed;

public class FieldNames {
    public static JsonReader2.JsonReaderOptions columnNames;

    static {
        // Built once at class load and shared through this static field.
        FieldNames.columnNames = JsonReader2.JsonReaderOptions.of("nm", "c", "o", "tr", "hd");
    }
}
