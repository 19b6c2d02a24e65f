/*
 * Completion state of one MQTT action. markComplete stores the response and any error under
 * responseLock, and notifyComplete then sets completed and wakes every thread waiting on that
 * lock. Waiters learn of the result only once notifyComplete runs, because the two steps are
 * separate.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

/**
 * State of one MQTT action: waiters block on responseLock until it is completed.
 */
public class CompletionToken {
    public static final String CLASS_NAME = CompletionToken.class.getName();
    public static final Logger log = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", CLASS_NAME);

    public final String key;
    public final Object responseLock = new Object();
    /**
     * Volatile, so a thread can read it without taking the lock.
     */
    public volatile boolean completed;
    public boolean sent;
    public ClientException exception;
    public Object response;
    public RequestListener actionCallback;
    public Object userContext;
    public MqttAsyncClient client;

    public CompletionToken(String key) {
        this.key = key;
        log.setResourceName(key);
    }

    public void markComplete(Object response, ClientException exception) {
        synchronized (responseLock) {
            this.response = response;
            this.exception = exception;
        }
    }

    public void notifyComplete() {
        synchronized (responseLock) {
            // Set inside the lock before notifyAll, so a woken waiter that checks completed again
            // finds it true.
            completed = true;
            responseLock.notifyAll();
        }
    }
}
