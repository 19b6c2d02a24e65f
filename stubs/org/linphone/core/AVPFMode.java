// Stand-in for linphone's AVPFMode (linphone SDK not served).
package org.linphone.core;

public enum AVPFMode { Default, Disabled, Enabled }
