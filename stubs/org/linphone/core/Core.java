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

    public void clearCallLogs() {
    }

    public void refreshRegisters() {
    }

    public Transports getTransports() {
        return transports;
    }

    public void setTransports(Transports transports) {
        this.transports = transports;
    }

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
