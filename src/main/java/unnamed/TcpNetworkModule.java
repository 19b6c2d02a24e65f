package unnamed;

import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A connection channel that uses TCP sockets.
 */
public class TcpNetworkModule implements ConnectionChannel {
	public static final String TAG = "v34";
	public static final Logger LOG = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", TcpNetworkModule.class.getName());
	public Socket socket;
	public SocketFactory socketFactory;
	public String host;
	public int port;
	/**
	 * Given in seconds and multiplied by 1000 for connect. The default of 0 means connect waits
	 * without limit, and values above 2147483 overflow int.
	 */
	public int timeout;
	
	/**
	 * Constructs a new TcpNetworkModule using the specified host and
	 * port.  The supplied socketFactory is used to create the network
	 * socket.
	 * @param factory the SocketFactory to use.
	 * @param host the destination host to connect to.
	 * @param port the port to connect to.
	 * @param resourceContext the resource name given to the logger
	 */
	public TcpNetworkModule(SocketFactory factory,String host, int port, String resourceContext) {
		LOG.setResourceName(resourceContext);
		socketFactory = factory;
		this.host = host;
		this.port = port;
	}
	
	@Override
	public String getAddress() {
		return "tcp://"+host+":"+port;
	}
	
	@Override
	public OutputStream openOutputStream() throws IOException {
		// Valid only after start has succeeded; before that, socket is null.
		return socket.getOutputStream();
	}
	
	@Override
	public InputStream openInputStream() throws IOException {
		return socket.getInputStream();
	}
	@Override
	public void start() throws IOException, ClientException {
		try {
		    LOG.fine(TAG, "start", "252", new Object[]{host, new Integer(port), new Long(timeout * 1000)});
			InetSocketAddress localAddr = new InetSocketAddress(host, port);

			if(socketFactory instanceof SSLSocketFactory) {
				// Connects a plain socket first so the timeout covers the connect, then layers SSL
				// on top. Passing true makes closing the SSL socket also close the plain one.
				Socket tempsocket = new Socket();
				tempsocket.connect(localAddr, timeout * 1000);
				socket = ((SSLSocketFactory)socketFactory).createSocket(tempsocket, host, port, true);
			} else {
				socket = socketFactory.createSocket();
				socket.connect(localAddr, timeout * 1000);
			}
		}
	    catch (ConnectException ex) {
	    	LOG.fine(TAG, "start", "250", null, ex);
	    	// Only ConnectException is wrapped, with code 32103. Other IOExceptions, such as
	    	// connect timeouts, pass through unchanged.
	    	throw new ClientException(32103,ex);
	    	
	    }
	}
	
	@Override
	public void stop() throws IOException {
		// Does nothing if start never created a socket.
		if (socket != null) {
			if (!(socket instanceof SSLSocket)) {
				socket.shutdownInput();
			}
			socket.close();
		}
	}

}
