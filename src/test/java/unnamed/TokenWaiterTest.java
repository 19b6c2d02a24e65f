/*
 * Checks that a waiter blocks until its token completes, hands back the recorded response, and
 * raises either a timeout or the failure recorded with completion.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TokenWaiterTest {

    @Test
    public void waitReturnsOnceAnotherThreadCompletesTheToken() throws Exception {
        TokenWaiter waiter = new TokenWaiter("client-1");
        Object reply = new Object();
        Thread completer = new Thread(() -> {
            try {
                // The pause gives the wait below time to start blocking, so completion has to
                // cross from this thread to the waiting one.
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            waiter.token.markComplete(reply, null);
            waiter.token.notifyComplete();
        });
        completer.start();
        waiter.waitForCompletion(5000);
        completer.join();
        assertSame(reply, waiter.token.response);
    }

    @Test
    public void timedWaitWithoutReplyFailsWith32000() {
        TokenWaiter waiter = new TokenWaiter("client-2");
        try {
            // Nothing completes the token, so the wait runs out; reason code 32000 is expected,
            // with that same exception stored on the token.
            waiter.waitForCompletion(20);
            fail("no timeout");
        } catch (ClientException e) {
            assertEquals(32000, e.reasonCode);
            assertSame(e, waiter.token.exception);
        }
    }

    @Test
    public void errorRecordedWithCompletionIsRaised() {
        TokenWaiter waiter = new TokenWaiter("client-3");
        ClientException failure = new ClientException(32104);
        // The failure is recorded before the wait begins, so the wait must rethrow that very
        // exception object.
        waiter.token.markComplete(null, failure);
        waiter.token.notifyComplete();
        try {
            waiter.waitForCompletion(0);
            fail("error not raised");
        } catch (ClientException e) {
            assertSame(failure, e);
        }
    }
}
