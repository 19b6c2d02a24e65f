// Stand-in for linphone's LogLevel (linphone SDK not served).
package org.linphone.core;

public enum LogLevel { Debug, Trace, Message, Warning, Error, Fatal }
