/*
 * Keeps SIP settings around CallManager's core as a lazily built singleton. createConfig2 finds
 * the Config to use, and the push getters and setters keep their keys in its "app" section.
 * ProxyConfigBuilder turns a username, domain and optional proxy into a default proxy config with
 * credentials, and switching push rewrites contact parameters on the core's proxy configs before
 * re-registering.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.linphone.core.AVPFMode;
import org.linphone.core.Address;
import org.linphone.core.AuthInfo;
import org.linphone.core.Config;
import org.linphone.core.Core;
import org.linphone.core.CoreException;
import org.linphone.core.Factory;
import org.linphone.core.ProxyConfig;
import org.linphone.core.TransportType;
import org.linphone.core.Transports;

public class SipConfigManager {
    public static SipConfigManager instance;
    /**
     * Directory joined with "/.linphonerc" to locate the config file when no core runs.
     */
    public String configDir;
    /**
     * Used for the raw default config and string lookups; getStringResource fills it from
     * CallManager when null and a core is available.
     */
    public Context context;
    public static final synchronized SipConfigManager getInstance() {
        if (instance == null)
            instance = new SipConfigManager();
        return instance;
    }

    /**
     * The caller fills the public fields, then calls register; only username and domain are
     * required.
     */
    public static class ProxyConfigBuilder {
        public String domain;
        public boolean useRoute;
        public String username;
        public String password;
        public String outboundProxy;
        public TransportType transport;
        public String ha1;
        public int avpfRrInterval = 0;
        public String dialPrefix;
        public Core core;

        public ProxyConfigBuilder(Core linphoneCore) {
            core = linphoneCore;
        }

        public void register() throws CoreException {
            Address proxy;
            // Without a username or domain nothing is created and no error is raised.
            if (username == null || username.length() < 1 ||
                    domain == null || domain.length() < 1) {
                return;
            }
            String identity = StringHelpers.newBuilderString("sip:")
                    .append(username).append("@").append(domain)
                    .toString();
            String proxyAddr;
            // A null proxy falls back to "sip:" plus the domain; one starting with sip:, <sip:,
            // sips: or <sips: is kept; anything else gets "sip:" in front, so
            // "proxy.example.org:5060" becomes "sip:proxy.example.org:5060" and an empty string
            // becomes "sip:".
            if (outboundProxy == null)
                proxyAddr = StringHelpers.newBuilderString("sip:")
                        .append(domain).toString();
            else
                proxyAddr = outboundProxy.startsWith("sip:") ||
                        outboundProxy.startsWith("<sip:") ||
                        outboundProxy.startsWith("sips:") ||
                        outboundProxy.startsWith("<sips:")?
                        outboundProxy :
                        StringHelpers.newBuilderString("sip:").append(outboundProxy).toString();

            proxy = Factory.instance().createAddress(proxyAddr);
            Address identityAddr = Factory.instance().createAddress(identity);
            // Either address failing to parse stops here, before anything is added to the core.
            if (proxy == null || identityAddr == null) {
                throw new CoreException("Proxy or Identity address is null !");
            }

            // The transport is set before the address is read back as a URI below, so the route
            // and server address are both taken after it.
            if (transport != null)
                proxy.setTransport(transport);

            String route = null;
            if (useRoute)
                route = proxy.asStringUriOnly();


            ProxyConfig prxCfg = core.createProxyConfig();
            prxCfg.setIdentityAddress(identityAddr);
            prxCfg.setServerAddr(proxy.asStringUriOnly());
            prxCfg.setRoute(route);
            prxCfg.enableRegister(true);

            prxCfg.setAvpfMode(AVPFMode.Enabled);
            prxCfg.setAvpfRrInterval(avpfRrInterval);

            prxCfg.enableQualityReporting(false);
            prxCfg.setQualityReportingCollector(null);
            prxCfg.setQualityReportingInterval(0);

            String regId = getInstance().getPushRegId();
            getInstance().getStringResource(R.string.push_sender_id);
            if (regId != null) {
                getInstance().isPushNotificationEnabled();
            }

            if (dialPrefix != null) {
                prxCfg.setDialPrefix(dialPrefix);
            }

            AuthInfo authInfo = Factory.instance().createAuthInfo(
                    username, null, password, ha1, null, domain);

            core.addProxyConfig(prxCfg);
            core.addAuthInfo(authInfo);
            core.setDefaultProxyConfig(prxCfg);
        }
    }

    /**
     * Order: the live core's config; with no core, a .linphonerc in configDir, else the bundled
     * default text; if a core is reported but getCore gave null, the file at CallManager's
     * configPath.
     */
    public Config createConfig2() {
        Core coreLocal = getCore();
        Config config = null;
        if (coreLocal != null) {
            config = coreLocal.getConfig();
        } else {
            if (!CallManager.isCoreAvailable()) {
                File linphonerc = new File(StringHelpers.appendTwo(new StringBuilder(), configDir, "/.linphonerc"));
                if (linphonerc.exists()) {
                    config = Factory.instance().createConfig(linphonerc.getAbsolutePath());
                } else {
                    // Without a context the bundled default cannot be read, so null is returned.
                    if(context==null)return null;
                    InputStream inputStream = context.getResources().openRawResource(R.raw.linphonerc_default);
                    String line;
                    StringBuilder buf = new StringBuilder();
                    // Reads the raw resource line by line, restoring each '\n'; an IOException
                    // ends the loop and the text read so far is still used.
                    BufferedReader breader = new BufferedReader(new InputStreamReader(inputStream));
                    try {
                        while ((line = breader.readLine()) != null) {
                            buf.append(line).append('\n');
                        }
                    } catch (IOException ignored) {
                    } finally {
                        try {
                            breader.close();
                        } catch (IOException ignored) {
                        }
                    }

                    config = Factory.instance().createConfigFromString(buf.toString());
                }
            }else {
                config = Factory.instance().createConfig(CallManager.getInstance().configPath);
            }
        }
        return config;
    }

    public final Core getCore() {
        if (!CallManager.isCoreAvailable()) return null;

        return CallManager.getCore();
    }

    public void setSipPort(int port) {
        if (getCore() == null) {
            return;
        }
        // The transports are read, changed and written back with setTransports; UDP and TCP share
        // the given port, e.g. 5060 for both, and TLS is set to -1.
        Transports transports = getCore().getTransports();
        transports.setUdpPort(port);
        transports.setTcpPort(port);
        transports.setTlsPort(-1);

        getCore().setTransports(transports);
    }


    public boolean isVideoCallAvailable() {
        Core core = getCore();
        if (core == null) return false;
        return getCore().videoSupported() && getCore().videoEnabled();
    }

    public void setPushRegId(String regId) {
        if (createConfig2() == null) return;
        // The id is stored, then the current enabled flag is applied again so proxy configs and
        // registrations follow it.
        createConfig2().setString("app", "push_notification_regid", regId);
        setPushNotificationEnabled(isPushNotificationEnabled());
    }

    public String getPushRegId() {
        return createConfig2().getString("app", "push_notification_regid", null);
    }

    public boolean isPushNotificationEnabled() {
        return createConfig2().getBool("app", "push_notification", true);
    }

    public void setPushNotificationEnabled(boolean b) {
        // The flag is saved even without a core; the proxy updates below need one.
        createConfig2().setBool("app", "push_notification", b);

        Core core = getCore();
        if (core == null) return;

        if (b) {
            String regId = getPushRegId();
            getStringResource(R.string.push_sender_id);
            // Enabling touches proxies only with a stored registration id and at least one config;
            // null entries are skipped, and configs not allowing push get their contact URI
            // parameters cleared between edit and done.
            if (regId != null && core.getProxyConfigList().length > 0) {
                for (ProxyConfig prxCfg : core.getProxyConfigList()) {
                    if (prxCfg == null) continue;
                    if (!prxCfg.isPushNotificationAllowed()) {
                        prxCfg.edit();
                        prxCfg.setContactUriParameters(null);
                        prxCfg.done();
                        if (prxCfg.getIdentityAddress() != null)
                            prxCfg.getIdentityAddress().asStringUriOnly();
                    } else {
                        prxCfg.getContactParameters();
                    }
                }
                core.refreshRegisters();
            }

        } else {
            // Disabling clears contact URI parameters on every proxy config, then refreshes
            // registrations; with no configs nothing happens.
            if (core.getProxyConfigList().length > 0) {
                for (ProxyConfig prxCfg : core.getProxyConfigList()) {
                    prxCfg.edit();
                    prxCfg.setContactUriParameters(null);
                    prxCfg.done();
                    if (prxCfg.getIdentityAddress() != null)
                        prxCfg.getIdentityAddress().asStringUriOnly();
                }
                core.refreshRegisters();
            }
        }
    }

    public boolean isFriendListSubscriptionEnabled() {
        return createConfig2().getBool("app", "friendlist_subscription_enabled", false);
    }

    public final String getStringResource(int res) {
        // Takes the context from CallManager only while a core is available.
        if (context == null && CallManager.isCoreAvailable()) {
            context = CallManager.getInstance().getContext();
        }
        return context.getString(res);
    }

    /**
     * Cleans user-entered text for a SIP address: trims it and turns Persian and Arabic-Indic
     * digits into ASCII ones.
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.trim().toCharArray()) {
            if (c >= '\u06f0' && c <= '\u06f9') {
                out.append((char) ('0' + (c - '\u06f0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                out.append((char) ('0' + (c - '\u0660')));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
