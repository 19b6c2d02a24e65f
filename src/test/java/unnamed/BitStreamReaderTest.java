/*
 * Tests that BitStreamReader decodes unsigned and signed Exp-Golomb codes and plain bits across a
 * byte boundary, reading each byte from its most significant bit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class BitStreamReaderTest {

    @Test
    public void readsExpGolombCodesMostSignificantBitFirst() throws IOException {
        // 00111 (6), 1 (0), 011 (2 -> signed -1), then 1 from 0xC0, 1, 0000
        BitStreamReader reader = new BitStreamReader(new ByteArrayInputStream(new byte[]{(byte) 0x3D, (byte) 0xC0}));
        assertEquals(6, reader.readExpGolomb());
        assertEquals(0, reader.readExpGolomb());
        // The code 011 decodes to 2, and the signed mapping turns an even value k into -k/2,
        // giving -1.
        assertEquals(-1, reader.readSignedExpGolomb("se"));
        assertEquals(1, reader.readBit());
        assertEquals(0L, reader.readBits(4));
    }
}
