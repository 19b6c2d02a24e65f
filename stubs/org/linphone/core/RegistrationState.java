// Stand-in for linphone's RegistrationState (linphone SDK not served).
package org.linphone.core;

public enum RegistrationState {
    None, Progress, Ok, Cleared, Failed
}
