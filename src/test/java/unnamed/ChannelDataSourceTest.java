/*
 * Tests ChannelDataSource against a 16-byte file holding one MP4 box header. It covers size,
 * sequential read and position, seeking, mapping a range and copying a range to another channel.
 * It also covers a missing file and SyncSampleEntry's parsing of the bits of one byte.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;

public class ChannelDataSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File mp4Header() throws Exception {
        File file = folder.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Bytes 0–3 give the size 16, which is also the file's length; bytes 4–7 give the type
            // and 8–11 the brand that the test reads back.
            out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        }
        return file;
    }

    @Test
    public void readsBoxHeaderAndSeeks() throws Exception {
        try (ChannelDataSource source = new ChannelDataSource(mp4Header())) {
            assertEquals(16, source.size());
            ByteBuffer header = ByteBuffer.allocate(8);
            assertEquals(8, source.read(header));
            header.flip();
            assertEquals(16, header.getInt());
            assertEquals("ftyp", new String(new byte[]{header.get(), header.get(), header.get(), header.get()}, "US-ASCII"));
            // Reading 8 bytes moved the position from 0 to 8.
            assertEquals(8, source.position());
            source.setPosition(12);
            assertEquals(12, source.position());
            // map reads from absolute offset 8, not from the position 12 set just before; byte 8
            // is 'i'.
            assertEquals('i', source.map(8, 4).get());
            ByteArrayOutputStream copy = new ByteArrayOutputStream();
            // transferTo also copies from an absolute offset, here bytes 8–11.
            assertEquals(4, source.transferTo(8, 4, Channels.newChannel(copy)));
            assertEquals("isom", copy.toString("US-ASCII"));
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void missingFileIsReported() throws Exception {
        new ChannelDataSource(new File(folder.getRoot(), "gone.mp4"));
    }

    @Test
    public void syncSampleEntryReadsUnsignedBits() {
        SyncSampleEntry entry = new SyncSampleEntry();
        // 0xC5 is 1100 0101, a negative signed byte; read unsigned, its top two bits give 3 and
        // its low five bits give 5.
        entry.parse(ByteBuffer.wrap(new byte[]{(byte) 0xC5}));
        assertEquals(3, entry.reserved);
        assertEquals(5, entry.nalUnitType);
        // get writes the parsed fields back as the same single byte.
        assertEquals((byte) 0xC5, entry.get().get(0));
    }
}
