// Stand-in for linphone's CoreListenerStub: a CoreListener that ignores every report (linphone SDK not served).
package org.linphone.core;

public class CoreListenerStub implements CoreListener {
    @Override
    public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String message) {
    }

    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }
}
