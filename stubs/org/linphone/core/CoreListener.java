// Stand-in for linphone's CoreListener: what the core reports about registrations and calls (linphone SDK not served).
package org.linphone.core;

public interface CoreListener {
    void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String message);

    void onCallStateChanged(Core core, Call call, Call.State state, String message);
}
