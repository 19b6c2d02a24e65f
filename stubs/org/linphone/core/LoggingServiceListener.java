// Stand-in for linphone's LoggingServiceListener (linphone SDK not served).
package org.linphone.core;

public interface LoggingServiceListener {
    void onLogMessageWritten(LoggingService service, String domain, LogLevel level, String message);
}
