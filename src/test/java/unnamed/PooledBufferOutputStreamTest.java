/*
 * Checks that PooledBufferOutputStream keeps written bytes in a buffer taken from a Glide
 * LruArrayPool and passes them to the sink only on flush or close. On close, it hands that buffer
 * back to the pool.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PooledBufferOutputStreamTest {
    @Test
    public void bytesAreBufferedUntilFlushAndBufferReturnsToPool() throws Exception {
        LruArrayPool pool = new LruArrayPool(1 << 20);
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        PooledBufferOutputStream out = new PooledBufferOutputStream(sink, pool);
        out.write(7);
        out.write(new byte[]{1, 2, 3});
        // None of the four bytes reach the sink before flush.
        assertEquals(0, sink.size());
        out.flush();
        assertArrayEquals(new byte[]{7, 1, 2, 3}, sink.toByteArray());
        byte[] big = new byte[70 * 1024];
        big[big.length - 1] = 9;
        out.write(big);
        // The buffer is read before close, because close sets the field to null.
        byte[] held = out.buffer;
        out.close();
        assertEquals(4 + big.length, sink.size());
        assertEquals(9, sink.toByteArray()[sink.size() - 1]);
        assertNull(out.buffer);
        // Asking the pool for 64 KB returns the very same array, which proves close gave it back.
        assertSame(held, pool.get(64 * 1024, byte[].class));
    }
}
