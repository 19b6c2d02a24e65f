/*
 * Sends leveled log messages to the Android system log under the fixed tag EventBus, converting
 * java.util.logging levels to Android priorities. Both logging methods skip Level.OFF and share
 * toAndroidPriority; the throwable variant adds the stack trace after a newline.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Level;

/**
 * {@link LevelLogger} for Android that outputs to the system log, {@code android.util.Log}.
 */
public class AndroidLogger implements LevelLogger {
    
    /**
     * True only when android.util.Log can be loaded, probed once in the static block so callers
     * can check before logging.
     */
    public static final boolean LOG_AVAILABLE;

    static {
        boolean logAvailable = false;
        try {
            Class.forName("android.util.Log");
            logAvailable = true;
        } catch (ClassNotFoundException e) {
            // Missing
        }
        LOG_AVAILABLE = logAvailable;
    }

    public AndroidLogger(String name) {
    }

    @Override
    public void logMessage(Level level, String msg) {
        if (level != Level.OFF) {
            int priority = toAndroidPriority(level);
            Log.println(priority, "EventBus", msg);
        }
    }

    @Override
    public void logThrowable(Level level, String msg, Throwable thrown) {
        if (level != Level.OFF) {
            int priority = toAndroidPriority(level);
            String plus = msg + "\n" + Log.getStackTraceString(thrown);
            Log.println(priority, "EventBus", plus);
        }
    }

    /**
     * Maps by numeric value: FINEST and FINER (under 500) give VERBOSE, FINE and CONFIG (500 to
     * 799) DEBUG, INFO (800) INFO, WARNING (900) WARN, SEVERE (1000) and above ERROR.
     */
    public final int toAndroidPriority(Level level) {
        int value = level.intValue();
        if (value < 800) {
            if (value < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (value < 900) {
            return Log.INFO;
        } else if (value < 1000) {
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }

}
