/*
 * Packs a small MessagePack map through the app's OutputStreamPacker and reads it back through the
 * app's two buffer inputs, one over a byte array and one over a stream. A further test checks that
 * the array input hands out its bytes once, and nothing after close.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MessagePackBuffersTest {
    private static byte[] body() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MessagePacker packer = MessagePack.newDefaultPacker(new OutputStreamPacker(bytes));
        packer.packMapHeader(3);
        packer.packString("user").packString("alice");
        // 9,000,000,000 is above the int range, so it needs the 64-bit long encoding.
        packer.packString("id").packLong(9_000_000_000L);
        packer.packString("tags").packArrayHeader(2).packString("a").packInt(-5);
        // Closing flushes the packer, so every byte is in the stream before toByteArray.
        packer.close();
        return bytes.toByteArray();
    }

    private static void check(MessageUnpacker u) throws Exception {
        // Reads in the same order body packed, since an unpacker is sequential.
        assertEquals(3, u.unpackMapHeader());
        assertEquals("user", u.unpackString());
        assertEquals("alice", u.unpackString());
        assertEquals("id", u.unpackString());
        assertEquals(9_000_000_000L, u.unpackLong());
        assertEquals("tags", u.unpackString());
        assertEquals(2, u.unpackArrayHeader());
        assertEquals("a", u.unpackString());
        assertEquals(-5, u.unpackInt());
    }

    @Test
    public void requestBodyReadsBackFromArrayInput() throws Exception {
        check(MessagePack.newDefaultUnpacker(new ByteArrayBufferInput(body())));
    }

    @Test
    public void requestBodyReadsBackFromStreamInput() throws Exception {
        check(MessagePack.newDefaultUnpacker(new InputStreamMessageBufferInput(new ByteArrayInputStream(body()))));
    }

    @Test
    public void arrayInputIsConsumedOnceAndAfterClose() throws Exception {
        ByteArrayBufferInput in = new ByteArrayBufferInput(new byte[]{1, 2});
        // The whole two-byte array comes back as a single buffer, and the next call finds nothing
        // left.
        assertEquals(2, in.next().size());
        assertNull(in.next());
        ByteArrayBufferInput closed = new ByteArrayBufferInput(new byte[]{1});
        closed.close();
        assertNull(closed.next());
    }
}
