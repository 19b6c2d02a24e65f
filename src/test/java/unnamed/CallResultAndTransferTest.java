/*
 * Unit tests for two small helpers. SettableResultFuture's get blocks until another thread
 * supplies a result, or a failure is set. TransferInfo's count, size and position are summed over
 * its TransferChunk list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class CallResultAndTransferTest {

    @Test
    public void resultReachesWaitingThread() throws Exception {
        final SettableResultFuture<Boolean> result = new SettableResultFuture<>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                result.onResult(Boolean.TRUE);
            }
        });
        worker.start();
        // get blocks until the worker calls onResult; assertSame shows it returns the very object
        // passed in.
        assertSame(Boolean.TRUE, result.get());
        worker.join();
    }

    @Test
    public void failureSurfacesAsExecutionException() throws Exception {
        SettableResultFuture<String> result = new SettableResultFuture<>();
        result.setException(new IllegalStateException("sdp rejected"));
        try {
            result.get();
            fail("expected the failure");
        } catch (ExecutionException e) {
            // The exception set earlier reaches the caller as the cause of an ExecutionException.
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }

    @Test
    public void transferInfoSumsItsChunks() {
        TransferInfo info = new TransferInfo(7, "http://127.0.0.1/file.bin", null, "file.bin");
        // Worked sums: sizes 100 + 50 = 150 and positions 40 + 50 = 90, over two chunks.
        info.chunks.add(new TransferChunk(0, 100, 40));
        info.chunks.add(new TransferChunk(100, 50, 50));
        assertEquals(2, info.getCount());
        assertEquals(150, info.getSize());
        assertEquals(90, info.getPosition());
        // Pins CANCELED at ordinal 2, so reordering the enum's constants fails this test.
        assertEquals(TransferStatus.CANCELED, TransferStatus.values()[2]);
    }
}
