// Stand-in for linphone's ProxyConfig: the registration settings of one account (linphone SDK not served).
package org.linphone.core;

public class ProxyConfig {
    private Address identityAddress;
    private String serverAddr;
    private String route;
    private boolean registerEnabled;
    private AVPFMode avpfMode = AVPFMode.Default;
    private int avpfRrInterval;
    private String dialPrefix;
    private String contactUriParameters;
    private String contactParameters;

    public void setIdentityAddress(Address address) {
        identityAddress = address;
    }

    public Address getIdentityAddress() {
        return identityAddress;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void enableRegister(boolean enable) {
        registerEnabled = enable;
    }

    public boolean registerEnabled() {
        return registerEnabled;
    }

    public void setAvpfMode(AVPFMode mode) {
        avpfMode = mode;
    }

    public void setAvpfRrInterval(int interval) {
        avpfRrInterval = interval;
    }

    /**
     * The quality-reporting setters ignore their argument here, while linphone keeps these
     * settings for its call statistics reports.
     */
    public void enableQualityReporting(boolean enable) {
    }

    public void setQualityReportingCollector(String collector) {
    }

    public void setQualityReportingInterval(int interval) {
    }

    public void setDialPrefix(String prefix) {
        dialPrefix = prefix;
    }

    public boolean isPushNotificationAllowed() {
        return false;
    }

    public void edit() {
    }

    /**
     * This does nothing here, while linphone applies the changes made since edit() when done() is
     * called.
     */
    public void done() {
    }

    public void setContactUriParameters(String parameters) {
        contactUriParameters = parameters;
    }

    public String getContactParameters() {
        return contactParameters;
    }
}
