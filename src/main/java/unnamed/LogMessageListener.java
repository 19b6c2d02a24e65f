/*
 * Linphone logging listener called for each log message written. Its body only reads the level's
 * ordinal, so messages are neither stored nor forwarded.
 */
package unnamed;

import org.linphone.core.LogLevel;
import org.linphone.core.LoggingService;
import org.linphone.core.LoggingServiceListener;

public final class LogMessageListener implements LoggingServiceListener {
    @Override
    public void onLogMessageWritten(final LoggingService service, final String domain, final LogLevel level, final String message) {
        level.ordinal();
    }
}
