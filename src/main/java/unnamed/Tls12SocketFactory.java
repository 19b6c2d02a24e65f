/*
 * An SSLSocketFactory that wraps another factory and limits each socket it creates to TLSv1.2. The
 * constructor builds the wrapped factory from a TLSv1.2 SSLContext, and every createSocket
 * overload forwards to it and passes the result through enableTls. Cipher suite queries go
 * straight to the wrapped factory.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * The only protocol left enabled on returned sockets, since setEnabledProtocols replaces the
     * socket's whole enabled list.
     */
    public static final String[] TLS_PROTOCOLS = {"TLSv1.2"};
    private final SSLSocketFactory delegate;
    public Tls12SocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            // With all-null arguments the context uses the platform's default key managers, trust
            // managers and source of randomness.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null,    // KeyManager not necessary
                    null,    // TrustManager not necessary
                    null);   // SecureRandom not necessary
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (KeyManagementException | NoSuchAlgorithmException ignored) {
            // Ignore.
        }

        // If the TLSv1.2 context could not be created or initialised, the default HTTPS socket
        // factory is wrapped instead.
        if (sslSocketFactory == null) {
            sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        }
        delegate = sslSocketFactory;

    }

    /**
     * The cast requires the wrapped factory to return SSLSocket instances; any other socket fails
     * with ClassCastException.
     */
    public final SSLSocket enableTls(Socket socket) {
        SSLSocket sslSocket = (SSLSocket) socket;
        sslSocket.setEnabledProtocols(TLS_PROTOCOLS);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTls(delegate.createSocket());
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException,
            UnknownHostException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port)
            throws IOException {
        return enableTls(delegate.createSocket(address, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }
}
