// Stand-in for linphone's Transports: the SIP ports (linphone SDK not served).
package org.linphone.core;

public class Transports {
    public int udpPort = 5060;
    public int tcpPort = 5060;
    public int tlsPort = -1;

    public void setUdpPort(int port) {
        udpPort = port;
    }

    public void setTcpPort(int port) {
        tcpPort = port;
    }

    public void setTlsPort(int port) {
        tlsPort = port;
    }
}
