package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.SocketFactory;

import org.junit.Test;

public class TcpNetworkModuleTest {

    @Test
    public void connectsAndCarriesBytesBothWays() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of one lets start() finish its
        // connect before accept() is called.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            TcpNetworkModule module = new TcpNetworkModule(SocketFactory.getDefault(), "localhost", server.getLocalPort(), "test");
            module.timeout = 5;
            module.start();
            try (Socket peer = server.accept()) {
                module.openOutputStream().write(new byte[]{0x10, 0x02});
                module.openOutputStream().flush();
                InputStream in = peer.getInputStream();
                assertEquals(0x10, in.read());
                assertEquals(0x02, in.read());
                peer.getOutputStream().write(0x20);
                peer.getOutputStream().flush();
                assertEquals(0x20, module.openInputStream().read());
            }
            module.stop();
            assertTrue(module.socket.isClosed());
            assertEquals("tcp://localhost:" + server.getLocalPort(), module.getAddress());
        }
    }

    @Test
    public void refusedConnectionBecomesClientException32103() throws Exception {
        int port;
        // The server closes as soon as its port is read, so nothing listens there when the module
        // tries to connect.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = server.getLocalPort();
        }
        TcpNetworkModule module = new TcpNetworkModule(SocketFactory.getDefault(), "localhost", port, "test");
        try {
            module.start();
            fail("connected to a closed port");
        } catch (ClientException e) {
            assertEquals(32103, e.reasonCode);
        }
    }

    @Test
    public void stopBeforeStartDoesNothing() throws Exception {
        // Port 1 is never connected to, so stop() runs on a module with no open connection and
        // must return without an exception.
        new TcpNetworkModule(SocketFactory.getDefault(), "localhost", 1, "test").stop();
    }
}
