// Stand-in for linphone's Core: keeps accounts, credentials, transports and calls in memory; places no SIP traffic (linphone SDK not served).
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class Core {
    private final Config config;
    private final List<ProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<AuthInfo> authInfos = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    private ProxyConfig defaultProxyConfig;
    private Transports transports = new Transports();
    private boolean incomingInvitePending;
    private final List<CoreListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public Core(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public ProxyConfig createProxyConfig() {
        return new ProxyConfig();
    }

    public void addProxyConfig(ProxyConfig proxyConfig) {
        proxyConfigs.add(proxyConfig);
        if (proxyConfig.registerEnabled()) { // no SIP server is asked: an account with register on is taken as registered
            for (CoreListener listener : listeners) listener.onRegistrationStateChanged(this, proxyConfig, RegistrationState.Ok, "Registration successful");
        }
    }

    public void addListener(CoreListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CoreListener listener) {
        listeners.remove(listener);
    }

    /** Places an outgoing call to the address; no media or signalling leaves the device, the call only goes through its outgoing states. */
    public Call invite(String address) {
        Call call = new Call(this, address);
        calls.add(call);
        call.setState(Call.State.OutgoingInit);
        call.setState(Call.State.OutgoingProgress);
        call.setState(Call.State.OutgoingRinging);
        return call;
    }

    void onStateChanged(Call call, Call.State state) {
        if (state == Call.State.Released) calls.remove(call);
        for (CoreListener listener : listeners) listener.onCallStateChanged(this, call, state, state.name());
    }

    public void removeProxyConfig(ProxyConfig proxyConfig) {
        proxyConfigs.remove(proxyConfig);
        if (defaultProxyConfig == proxyConfig) {
            defaultProxyConfig = null;
        }
    }

    public void clearProxyConfig() {
        proxyConfigs.clear();
        defaultProxyConfig = null;
    }

    public ProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new ProxyConfig[0]);
    }

    public void setDefaultProxyConfig(ProxyConfig proxyConfig) {
        defaultProxyConfig = proxyConfig;
    }

    public ProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public void addAuthInfo(AuthInfo authInfo) {
        authInfos.add(authInfo);
    }

    public void clearAllAuthInfo() {
        authInfos.clear();
    }

    /**
     * This does nothing here, while linphone's Core deletes the stored call history.
     */
    public void clearCallLogs() {
    }

    /**
     * This does nothing here, while linphone's Core sends new REGISTER requests for its accounts.
     */
    public void refreshRegisters() {
    }

    public Transports getTransports() {
        return transports;
    }

    public void setTransports(Transports transports) {
        this.transports = transports;
    }

    /**
     * This always gives false here, whatever the build or device supports.
     */
    public boolean videoSupported() {
        return false;
    }

    public boolean videoEnabled() {
        return false;
    }

    public Address createAddress(String address) {
        return Factory.instance().createAddress(address);
    }

    public AccountCreator createAccountCreator(String xmlRpcUrl) {
        return new AccountCreator(xmlRpcUrl);
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public Call getCurrentCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    public boolean isIncomingInvitePending() {
        return incomingInvitePending;
    }

    public void acceptCall(Call call) {
        incomingInvitePending = false;
        if (call != null) {
            call.setState(Call.State.Connected);
        }
    }

    public CallParams createCallParams(Call call) {
        CallParams params = new CallParams();
        if (call != null) {
            params.enableVideo(call.getParams().videoEnabled());
        }
        return params;
    }

    public void acceptCallUpdate(Call call, CallParams params) {
        if (call != null) {
            call.setParams(params);
        }
    }
}
