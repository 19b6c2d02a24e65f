/*
 * Thin wrappers over Android's Log that tag every error and warning with "LogUtil".
 */
package unnamed;

import android.util.Log;

public final class LogUtil {

    public static void logError(String message, Throwable error) {
        Log.e("LogUtil", message, error);
    }

    public static void warning(String message) {
        Log.w("LogUtil", message);
    }
}
