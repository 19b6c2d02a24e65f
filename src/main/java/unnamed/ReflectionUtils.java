/*
 * Reports whether a named class can be loaded; Class.forName also initializes the class when it
 * finds it.
 */
package unnamed;

public final class ReflectionUtils {

    public static boolean isClassAvailable(String className) {
        try {
            // Only ClassNotFoundException turns into false; linkage and initializer errors are
            // still thrown.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
