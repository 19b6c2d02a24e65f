package unnamed;

/**
 * Attempts to load the Java protobuf {@code ExtensionRegistry} class.
 */
public final class ProtobufRegistryLoader {

    /**
     * The protobuf {@code ExtensionRegistry} class, if available
     * on the runtime classpath. {@code null} otherwise.
     */
    public static final Class<?> extensionRegistryClass = tryGetExtensionRegistryClass();

    private static Class<?> tryGetExtensionRegistryClass() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
