package unnamed;

/**
 * The type with only one value: the Unit object.
 */
public final class KotlinUnit {

    /**
     * The one shared instance; no other can be made by outside code.
     */
    public static final KotlinUnit INSTANCE = new KotlinUnit();

    @Override public String toString() {
        return "kotlin.Unit";
    }
}
