package unnamed;

import org.linphone.core.Core;

public class ProxyResetTask implements Runnable {
    public final Core core;

    public ProxyResetTask(SipAccountManager sipAccountManager, Core core) {
        this.core = core;
    }

    @Override
    public void run() {
        // Both the proxy configs and the auth info are cleared only when CallManager currently
        // has a core.
        if (CallManager.getCore() != null) {
            CallManager.getCore().clearProxyConfig();
            this.core.clearAllAuthInfo();
        }
    }
}
