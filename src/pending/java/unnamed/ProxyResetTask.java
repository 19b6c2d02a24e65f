package unnamed;

import org.linphone.core.Core;

public class ProxyResetTask implements Runnable {
    public final Core core;

    public ProxyResetTask(SipAccountManager sipAccountManager, Core core) {
        this.core = core;
    }

    @Override
    public void run() {
        // Both the proxy configs and the auth info are cleared only when LinphoneState currently
        // has a core.
        if (LinphoneState.getCoreOrNull() != null) {
            LinphoneState.getCore().clearProxyConfig();
            this.core.clearAllAuthInfo();
        }
    }
}
