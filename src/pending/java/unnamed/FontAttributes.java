package unnamed;

public class FontAttributes {
    /**
     * Field keys are looked up by these exact names, so renaming any of them changes which JSON
     * fields are read.
     */
    public static final JsonFieldReader.Names NAMES = JsonFieldReader.Names.of("fFamily", "fName", "fStyle", "ascent");
}
