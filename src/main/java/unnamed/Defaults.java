/*
 * Holds a static, mutable default level that starts at 7.
 */
package unnamed;

public class Defaults {
    public static int DEFAULT_LEVEL = 7;
}
