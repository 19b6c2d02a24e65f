/*
 * Reads MQTT packets from the connection on an executor thread and routes them. start() submits
 * the receiver once. run() then loops, reading one packet at a time. Acknowledgements that carry a
 * message id go to ClientState.handleAck under a lock on their token. Other packets go to
 * handleMessage. A protocol or read error clears running, which stops the loop, and reports the
 * failure through Callback.handleFailure.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

public class MessageReceiver implements Runnable {
    /**
     * Shared by all receivers. Each constructor call overwrites its resource name with the current
     * client's.
     */
    public static final Logger2 LOGGER;
    public static final String className;
    public String threadName;
    public boolean running;
    public Object lock;
    public ClientState callback;
    public Callback clientComms;
    public TokenStore tokenStore;
    public Thread receiverThread;
    /**
     * A single permit held for the whole read loop, so only one run() can read the stream at a
     * time.
     */
    public final Semaphore runPermit;
    public Future task;
    public PacketInputStream inputStream;

    public MessageReceiver(final Callback clientComms, final ClientState callback, final TokenStore tokenStore, final InputStream inputStream) {
        this.running = false;
        this.lock = new Object();
        this.callback = null;
        this.clientComms = null;
        this.tokenStore = null;
        this.receiverThread = null;
        this.runPermit = new Semaphore(1);
        this.inputStream = new PacketInputStream(callback, inputStream);
        this.clientComms = clientComms;
        this.callback = callback;
        this.tokenStore = tokenStore;
        // The client object is cast to MqttAsyncClient, and its field a becomes the logger's
        // resource name.
        MessageReceiver.LOGGER.setResourceName(((MqttAsyncClient) this.clientComms.client).a);
    }

    /**
     * Setting running and submitting happen under the lock, so a second start while the receiver
     * is running submits nothing.
     */
    public void start(final String threadName, final ExecutorService executorService) {
        this.threadName = threadName;
        MessageReceiver.LOGGER.fine(MessageReceiver.className, "start", "855");
        synchronized (this.lock) {
            if (!this.running) {
                this.running = true;
                this.task = executorService.submit(this);
            }
        }
    }

    @Override
    public void run() {
        Token token = null;
        final String className = MessageReceiver.className;
        (this.receiverThread = Thread.currentThread()).setName(this.threadName);
        try {
            // Blocks if another run still holds the permit. An interrupt while waiting ends the
            // run with running cleared.
            this.runPermit.acquire();
            try {
            // The loop continues until an error clears running or the stream reference is null.
            while (this.running && this.inputStream != null) {
                try {
                    MessageReceiver.LOGGER.fine(className, "run", "852");
                    // The return value is discarded; the call only probes the stream before the
                    // blocking read.
                    this.inputStream.available();
                    final AbstractCodec packet = this.inputStream.readPacket();
                    if (packet instanceof MessageWithId) {
                        token = this.tokenStore.getToken(packet);
                        if (token != null) {
                            // Locking the token keeps the ack update from interleaving with other
                            // code that synchronizes on the same token.
                            synchronized (token) {
                                final MessageWithId messageWithId = (MessageWithId)packet;
                                this.callback.handleAck(messageWithId);
                            }
                        }
                        else {
                            // an acknowledgement without a matching token is only tolerated for these packet types
                            if (!(packet instanceof ShortPacket) && !(packet instanceof UnsignedShortValue) && !(packet instanceof ShortMessage)) {
                                // Any other acknowledgement type without a matching token is
                                // treated as a protocol error with code 6, which ends the loop
                                // below.
                                throw new ClientException(6);
                            }
                            MessageReceiver.LOGGER.fine(className, "run", "857");
                        }
                    }
                    else {
                        if (packet == null) {
                            // A null read produces no callback, and the loop tries again.
                            continue;
                        }
                        this.callback.handleMessage(packet);
                    }
                }
                catch (ClientException ex) {
                    MessageReceiver.LOGGER.fine(className, "run", "856", null, ex);
                    this.running = false;
                    // Passes the token from the most recent lookup, which stays null if no
                    // acknowledgement has been matched yet.
                    this.clientComms.handleFailure(token, ex);
                }
                catch (IOException ioException) {
                    MessageReceiver.LOGGER.fine(className, "run", "853");
                    this.running = false;
                    // Read errors are reported only when the client is not disconnecting.
                    // Otherwise they are wrapped as ClientException 32109.
                    if (!this.clientComms.isDisconnecting()) {
                        this.clientComms.handleFailure(token, new ClientException(32109, ioException));
                    }
                }
            }
            }
            finally {
                // The release runs even if a runtime exception escapes the loop, so a later run
                // can acquire the permit.
                this.runPermit.release();
            }
            MessageReceiver.LOGGER.fine(className, "run", "854");
        }
        catch (InterruptedException interrupted) {
            this.running = false;
        }
    }

    static {
        className = MessageReceiver.class.getName();
        // The logger is looked up once per class, using the class name as its component.
        LOGGER = LoggerProvider.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", MessageReceiver.className);
    }
}
