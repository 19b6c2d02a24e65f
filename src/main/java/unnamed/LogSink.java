/*
 * A logging target with an on/off switch and four levels. The warning and error levels also take a
 * Throwable.
 */
package unnamed;

public interface LogSink {
    void setEnabled(boolean enabled);
    void logDebug(String message);
    void logInfo(String message);
    void logWarning(String message, Throwable exception);
    void logError(String message, Throwable exception);
}
