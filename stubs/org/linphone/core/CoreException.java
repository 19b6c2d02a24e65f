// Stand-in for linphone's CoreException (linphone SDK not served).
package org.linphone.core;

public class CoreException extends Exception {
    public CoreException(String message) {
        super(message);
    }
}
