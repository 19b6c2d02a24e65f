/*
 * Builds small mp4 files byte by byte and reads them with the app's AbstractBoxParser over a
 * ChannelDataSource. A test factory's Box nests children for moov and trak and copies the payload
 * of every other type. One test checks that nested boxes come out with their parents, that a
 * 64-bit mdat size is read, and that header fields sit at the expected offsets. The other checks a
 * cut header and a size too small for its header.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** An mp4 file's boxes read by the app's box parser (AbstractBoxParser over a ChannelDataSource). */
public class Mp4BoxParserTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The box factory the parser asks for: moov and trak hold boxes, the rest keep their bytes. */
    static class Box implements IsoBox, BoxContainer {
        /**
         * size is the payload length the parser passes to parse, without the header; content holds
         * that payload for leaf boxes.
         */
        final String type; long size; BoxContainer parent; ByteBuffer content;
        final List<IsoBox> boxes = new ArrayList<>();
        Box(String type) { this.type = type; }
        public long getSize() { return size; }
        public String getType() { return type; }
        public BoxContainer getParent() { return parent; }
        public void setParent(BoxContainer p) { parent = p; }
        public void getBox(WritableByteChannel c) { }
        public List<IsoBox> getBoxes() { return boxes; }
        public <T extends IsoBox> List<T> getBoxes(Class<T> c, boolean r) { return null; }
        public void parse(BoxSource src, ByteBuffer header, long size, BoxContext ctx) throws IOException {
            this.size = size;
            if (type.equals("moov") || type.equals("trak")) {
                // The source sits at the payload's first byte, and children are parsed until the
                // payload's end. This works only if each child consumes exactly its own bytes;
                // otherwise every later box would be read from the wrong offset.
                long end = src.position() + size;
                while (src.position() < end) boxes.add(ctx.parseBox(src, this));
            } else {
                content = ByteBuffer.allocate((int) size);
                src.read(content);
                content.rewind();
            }
        }
    }

    static final AbstractBoxParser PARSER = new AbstractBoxParser() {
        public IsoBox createBox(String type, byte[] userType, String parent) { return new Box(type); }
    };

    static byte[] box(String type, byte[] content) {
        // A 32-bit size that counts the 8 header bytes, then the 4-byte type, then the payload; a
        // tkhd box, for instance, is 8 + 84 = 92 bytes.
        return ByteBuffer.allocate(8 + content.length).putInt(8 + content.length).put(type.getBytes()).put(content).array();
    }

    static byte[] concat(byte[]... parts) {
        ByteBuffer b = ByteBuffer.allocate(java.util.Arrays.stream(parts).mapToInt(p -> p.length).sum());
        for (byte[] p : parts) b.put(p);
        return b.array();
    }

    static byte[] tkhd(int trackId, int duration) {
        // Payload offsets: version and flags at 0, two times at 4 and 8, track id at 12, a
        // reserved word at 16, duration at 20; the rest of the 84 bytes stay zero.
        return box("tkhd", ByteBuffer.allocate(84).putInt(0).putInt(0).putInt(0).putInt(trackId).putInt(0).putInt(duration).array());
    }

    File write(byte[] bytes) throws IOException {
        File f = tmp.newFile();
        Files.write(f.toPath(), bytes);
        return f;
    }

    @Test
    public void readsDurationAndTracks() throws IOException {
        // Major brand, minor version and one compatible brand: 12 bytes, 20 with the header.
        byte[] ftyp = box("ftyp", ByteBuffer.allocate(12).put("isom".getBytes()).putInt(0x200).put("isom".getBytes()).array());
        // Timescale 1000 sits at payload offset 12 and duration 2500 at 16, after version, flags
        // and two times.
        byte[] mvhd = box("mvhd", ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(2500).array());
        byte[] moov = box("moov", concat(mvhd, box("trak", tkhd(1, 2500)), box("trak", tkhd(2, 2000))));
        // mdat with a 64-bit size: 16 header bytes and 4 of data
        byte[] mdat = ByteBuffer.allocate(20).putInt(1).put("mdat".getBytes()).putLong(20).putInt(0xCAFE).array();
        // The file is 20 + 316 + 20 = 356 bytes: moov's 316 are its 8-byte header, mvhd at 108
        // bytes and two trak boxes of 100 each.
        ChannelDataSource src = new ChannelDataSource(write(concat(ftyp, moov, mdat)));
        List<Box> top = new ArrayList<>();
        while (src.position() < src.size()) top.add((Box) PARSER.parseBox(src, null));
        src.close();

        assertEquals("ftyp", top.get(0).getType());
        Box movie = top.get(1);
        assertEquals("moov", movie.getType());
        ByteBuffer header = ((Box) movie.getBoxes().get(0)).content;
        assertEquals(1000, header.getInt(12)); // timescale
        assertEquals(2500, header.getInt(16)); // duration: 2.5 s
        assertEquals(3, movie.getBoxes().size()); // mvhd + two tracks
        Box trak2 = (Box) movie.getBoxes().get(2);
        assertEquals("trak", trak2.getType());
        assertSame(movie, trak2.getParent());
        assertEquals(2, ((Box) trak2.getBoxes().get(0)).content.getInt(12)); // track id
        assertEquals(2000, ((Box) trak2.getBoxes().get(0)).content.getInt(20)); // track duration
        assertEquals("mdat", top.get(2).getType());
        // The 64-bit form's header is 16 bytes, so only 4 of the 20 declared bytes are payload.
        assertEquals(4, top.get(2).getSize());
        assertEquals(0xCAFE, top.get(2).content.getInt());
    }

    @Test
    public void unreadableFileReportsItsError() throws IOException {
        ChannelDataSource broken = new ChannelDataSource(write(box("free", new byte[0])));
        broken.setPosition(3); // fewer than 8 header bytes left
        try {
            PARSER.parseBox(broken, null);
            fail("a cut header must throw");
        } catch (EOFException expected) {
            // The failed read leaves the position where it was.
            assertEquals(3, broken.position());
        }
        // a size below 8 can't hold its own header: parsing stops
        ChannelDataSource bad = new ChannelDataSource(write(ByteBuffer.allocate(8).putInt(5).put("moov".getBytes()).array()));
        assertNull(PARSER.parseBox(bad, null));
    }
}
