/*
 * Round-trips RTMP messages through each message's writeTo and RtmpPacketReader.readPacket over
 * in-memory streams. The tests cover AMF command arguments, a payload split across several chunks,
 * a control message that changes the receive chunk size in the shared ChunkStreamInfo, a chunk
 * with no earlier header, and a timestamp too large for the three-byte field.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class RtmpPacketReaderTest {

    @Test
    public void commandMessageRoundTripsThroughChunkWriterAndReader() throws IOException {
        RtmpCommandMessage connect = new RtmpCommandMessage("connect", 1, new RtmpChannel());
        AmfObject args = new AmfObject();
        args.entries.put("app", new AsciiString("live"));
        args.entries.put("fpad", new BooleanAmfValue(false));
        args.entries.put("audioCodecs", new NumberValue(3191));
        connect.addData(args);
        connect.addData(new NullValueCodec());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes with a chunk size of 128 through a fresh outbound channel, so there is no earlier
        // state the chunk headers could refer to.
        connect.writeTo(out, 128, new RtmpChannel());

        byte[] bytes = out.toByteArray();
        assertEquals(0x03, bytes[0]);
        RtmpMessage read = new RtmpPacketReader(new ChunkStreamInfo()).readPacket(new ByteArrayInputStream(bytes));

        RtmpCommandMessage command = (RtmpCommandMessage) read;
        assertEquals("connect", command.commandName);
        assertEquals(1, command.transactionId);
        // Both appended values come back in order: the argument object first, then the AMF null.
        assertEquals(2, command.data.size());
        AmfObject readArgs = (AmfObject) command.data.get(0);
        assertEquals("live", ((AsciiString) readArgs.entries.get("app")).value);
        // AMF numbers decode as doubles, so 3191 comes back as 3191.0 and is compared with zero
        // tolerance.
        assertEquals(3191.0, ((NumberValue) readArgs.entries.get("audioCodecs")).value, 0);
        assertTrue(command.data.get(1) instanceof NullValueCodec);
    }

    @Test
    public void largeMessageIsJoinedFromChunksOfTheReceiveChunkSize() throws IOException {
        RtmpVideoProfile video = new RtmpVideoProfile();
        video.data = new byte[300];
        for (int i = 0; i < video.data.length; i++) {
            video.data[i] = (byte) i;
        }
        video.size = video.data.length;
        video.header.messageStreamId = 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // At a chunk size of 128, the 300-byte payload goes out as chunks of 128, 128 and 44
        // bytes.
        video.writeTo(out, 128, new RtmpChannel());

        InputStream in = new ByteArrayInputStream(out.toByteArray());
        RtmpPacketReader reader = new RtmpPacketReader(new ChunkStreamInfo());
        // Each of the first two chunks only buffers part of the payload, so readPacket returns
        // null twice. The third chunk completes the message, which keeps its stream id and bytes.
        assertNull(reader.readPacket(in));
        assertNull(reader.readPacket(in));
        RtmpVideoProfile read = (RtmpVideoProfile) reader.readPacket(in);
        assertEquals(1, read.header.messageStreamId);
        assertArrayEquals(video.data, read.data);
    }

    @Test
    public void setChunkSizeChangesReceiveChunkSizeAndYieldsNoPacket() throws IOException {
        ChunkStreamInfo info = new ChunkStreamInfo();
        byte[] bytes = {0x02, 0, 0, 0, 0, 0, 4, 0x01, 0, 0, 0, 0, 0, 0, 0x10, 0};
        // The message changes the receive chunk size in the ChunkStreamInfo handed to the reader,
        // and readPacket returns no message for it.
        assertNull(new RtmpPacketReader(info).readPacket(new ByteArrayInputStream(bytes)));
        assertEquals(4096, info.rxChunkSize);
    }

    @Test(expected = IOException.class)
    public void relativeChunkWithoutEarlierHeaderFails() throws IOException {
        // With a fresh ChunkStreamInfo, a stream holding only this single byte must make
        // readPacket throw an IOException rather than return.
        new RtmpPacketReader(new ChunkStreamInfo()).readPacket(new ByteArrayInputStream(new byte[]{(byte) 0xC5}));
    }

    @Test
    public void extendedTimestampIsWrittenAndRead() throws IOException {
        WindowAckSizeMessage ack = new WindowAckSizeMessage(2500000, new RtmpChannel());
        // 0x1000000 is one past 0xFFFFFF, the largest value three bytes can hold, so the round
        // trip has to go through the extended timestamp field.
        ack.header.timestamp = 0x1000000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ack.writeTo(out, 128, new RtmpChannel());
        WindowAckSizeMessage read = (WindowAckSizeMessage) new RtmpPacketReader(new ChunkStreamInfo())
                .readPacket(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(0x1000000, read.header.timestamp);
        assertEquals(2500000, read.windowAckSize);
    }
}
