// Stand-in for linphone's Address: a SIP URI with a transport (linphone SDK not served).
package org.linphone.core;

public class Address {
    private final String uri;
    private TransportType transport;

    public Address(String uri) {
        this.uri = uri;
    }

    public void setTransport(TransportType transport) {
        this.transport = transport;
    }

    public TransportType getTransport() {
        return transport;
    }

    public String asStringUriOnly() {
        return transport == null || transport == TransportType.Udp ? uri : uri + ";transport=" + transport.name().toLowerCase();
    }
}
