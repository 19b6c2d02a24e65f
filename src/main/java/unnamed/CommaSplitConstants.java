/*
 * Holds a single NONE constant; its static block compiles a comma pattern.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CommaSplitConstants {
    public static final int NONE = 0;

    static {
        Pattern.compile(",");
    }
}
