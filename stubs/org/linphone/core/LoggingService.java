// Stand-in for linphone's LoggingService (linphone SDK not served).
package org.linphone.core;

public class LoggingService {
}
