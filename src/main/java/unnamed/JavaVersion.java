/*
 * Computes the running Java major version once, at class load, from the java.version system
 * property, and stores it in MAJOR_VERSION.
 */
package unnamed;

/** Java version utilities. */
public final class JavaVersion {

    public static final int MAJOR_VERSION;

    static {
        final String version = System.getProperty("java.version");
        int index = 0;
        int majorVersion;

        // "1.8.0_21" -> 8, "9.0.4" -> 9
        try {
            String[] parts = version.split("[._]");
            majorVersion = Integer.parseInt(parts[0]);
            if (majorVersion == 1 && parts.length > 1) {
                majorVersion = Integer.parseInt(parts[1]);
            }
        } catch (final NumberFormatException ignored) {
            majorVersion = -1;
        }

        // Fall back to the leading digits of the version string
        if (majorVersion == -1) {
            try {
                final StringBuilder sb = new StringBuilder();
                // Handles versions that the split cannot parse, e.g. "17-ea" splits into the
                // single part "17-ea", so parseInt throws; this loop collects the leading "17".
                for (; index < version.length(); index++) {
                    char c = version.charAt(index);
                    if (!Character.isDigit(c)) {
                        break;
                    }
                    sb.append(c);
                }
                // A version with no leading digit leaves the builder empty, so parseInt throws,
                // majorVersion stays -1 and the result below becomes 6.
                majorVersion = Integer.parseInt(sb.toString());
            } catch (final NumberFormatException ignored) {
            }
        }

        // Assume Java 6 when the version could not be determined
        MAJOR_VERSION = majorVersion == -1 ? 6 : majorVersion;
    }
}
