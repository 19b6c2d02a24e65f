/*
 * Tests that a subscriber marked ThreadMode.ASYNC receives a posted event on a thread other than
 * the poster's. An AsyncPoster run with nothing queued must throw IllegalStateException.
 * LinkedQueue must hand nodes out first in, first out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncPosterTest {

    public static class Listener {
        /**
         * The latch lets the test wait for delivery on another thread; the volatile fields make
         * the handler's writes visible to the test thread.
         */
        final CountDownLatch received = new CountDownLatch(1);
        volatile Thread thread;
        volatile String text;

        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void onText(String text) {
            this.text = text;
            thread = Thread.currentThread();
            received.countDown();
        }
    }

    @Test
    public void asyncEventsRunOnThePoolNotOnThePoster() throws Exception {
        BindingContext bus = BindingContext.builder().build();
        Listener listener = new Listener();
        bus.register(listener);
        bus.post("hello");
        // Waits up to five seconds; a false result means the event never arrived.
        assertTrue(listener.received.await(5, TimeUnit.SECONDS));
        assertEquals("hello", listener.text);
        assertNotEquals(Thread.currentThread(), listener.thread);
    }

    @Test(expected = IllegalStateException.class)
    public void runWithoutAQueuedPostFails() {
        new AsyncPoster(BindingContext.builder().build()).run();
    }

    @Test
    public void queueHandsNodesOutInOrder() {
        LinkedQueue queue = new LinkedQueue();
        QueueNode first = QueueNode.create(null, "a");
        QueueNode second = QueueNode.create(null, "b");
        queue.enqueue(first);
        queue.enqueue(second);
        assertEquals(first, queue.dequeue());
        assertEquals(second, queue.dequeue());
        // An empty queue hands out null rather than throwing.
        assertEquals(null, queue.dequeue());
    }
}
