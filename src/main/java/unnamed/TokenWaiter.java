/*
 * Blocks the caller until a CompletionToken finishes, logging each stage. Under the token's
 * responseLock it loops while the token is not completed, waiting either without limit or for the
 * timeout, and turns an interruption into the token's exception. After the lock is released, a
 * token with neither a response nor completion gets a new ClientException(32000), and any stored
 * exception is thrown.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.logging.Logger;

public class TokenWaiter implements MqttActionToken {
    public CompletionToken token;

    public TokenWaiter() {
        // waitForCompletion reads token.key at once, so a token must be assigned before it is
        // called.
        this.token = null;

    }
    public TokenWaiter(String key) {
        this.token = new CompletionToken(key);
    }
    public void waitForCompletion(long timeout) throws ClientException {
        CompletionToken token = this.token;
        Logger log = CompletionToken.log;
        String className = CompletionToken.CLASS_NAME;
        log.fine(className, "waitForCompletion", "407", new Object[]{token.key, new Long(timeout), token});
        Object lock = token.responseLock;
        // wait() needs this monitor held. The code later waits on token.responseLock, which is
        // this same lock object.
        synchronized (lock) {
            Object[] inserts = new Object[7];
            inserts[0] = token.key;
            inserts[1] = new Long(timeout);
            inserts[2] = new Boolean(token.sent);
            inserts[3] = new Boolean(token.completed);
            ClientException exception = token.exception;
            inserts[4] = exception == null ? "false" : "true";
            inserts[5] = token.response;
            inserts[6] = token;
            log.fine(className, "waitForResponse", "400", inserts, exception);
            // With a timeout of 0 or less, a wake-up that brings no completion or exception just
            // loops and waits again.
            while (!token.completed) {
                // When an exception is already stored, no wait happens and it is thrown below.
                if (token.exception == null) {
                    try {
                        CompletionToken.log.fine(CompletionToken.CLASS_NAME, "waitForResponse", "408",
                                new Object[]{token.key, new Long(timeout)});
                        // a non-positive timeout waits without limit
                        if (timeout <= 0L) {
                            token.responseLock.wait();
                        } else {
                            token.responseLock.wait(timeout);
                        }
                    } catch (InterruptedException e) {
                        // Stored on the token so the check below throws it as a ClientException.
                        token.exception = new ClientException(e);
                    }
                }
                if (token.completed) {
                    // Goes back to the while test, which now ends the loop.
                    continue;
                }
                ClientException error = token.exception;
                if (error != null) {
                    CompletionToken.log.fine(CompletionToken.CLASS_NAME, "waitForResponse", "401", null, error);
                    throw token.exception;
                }
                // A positive timeout allows one wait only: with a timeout of 500, the loop ends
                // after at most about 500 ms even if the token is unfinished.
                if (timeout > 0L) {
                    break;
                }
            }
        }
        Logger responseLog = CompletionToken.log;
        String responseClassName = CompletionToken.CLASS_NAME;
        responseLog.fine(responseClassName, "waitForResponse", "402", new Object[]{token.key, token.response});
        // Reached after a timed wait that ran out: no response and not completed. The new
        // exception is stored on the token as well as thrown.
        if (token.response == null && !token.completed) {
            responseLog.fine(responseClassName, "waitForCompletion", "406", new Object[]{token.key, token});
            throw token.exception = new ClientException(32000);
        }
        // A completed token can still carry an exception, and it is thrown here.
        ClientException exception = token.exception;
        if (exception != null) {
            throw exception;
        }
    }
}
