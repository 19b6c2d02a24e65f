/*
 * Checks that a failed send reported through MessageRetryCallback leaves the chat's queued
 * messages in place, with the first one still at the head.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MessageRetryCallbackTest {

    @Test
    public void failedSendKeepsItsMessageFirstInTheChatsQueue() {
        MessageQueue queue = MessageQueue.getInstance(0);
        queue.addToSendOrder(4711L, "{\"type\":\"msgText\",\"data\":\"first\"}");
        queue.addToSendOrder(4711L, "{\"type\":\"msgText\",\"data\":\"second\"}");

        // The failure carries no call object, only the exception.
        new MessageRetryCallback(0, "request", 4711L, "chat/4711").onFailure(null, new Exception("lost"));

        // Both messages stay queued: the failed one is neither dropped nor added a second time.
        assertEquals(2, queue.messagesByChat.get(4711L).size());
        assertEquals("{\"type\":\"msgText\",\"data\":\"first\"}", queue.peekFirst(4711L));
    }
}
