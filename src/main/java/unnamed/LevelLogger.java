package unnamed;

import java.util.logging.Level;

public interface LevelLogger {

    /**
     * Writes to standard output: the level in brackets, then the message, and for throwables the
     * full stack trace.
     */
    public class ConsoleLogger implements LevelLogger {

        @Override
        public void logThrowable(Level logSeverity, String message, Throwable throwable) {
            System.out.println("[" + logSeverity + "] " + message);
            // A null throwable would throw here; callers must pass one.
            throwable.printStackTrace(System.out);
        }

        @Override
        public void logMessage(Level logSeverity, String message) {
            System.out.println("[" + logSeverity + "] " + message);
        }

    }

    void logThrowable(Level arg0, String arg1, Throwable arg2);

    void logMessage(Level arg0, String arg1);
}
