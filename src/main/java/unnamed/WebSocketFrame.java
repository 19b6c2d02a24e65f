/*
 * Parses and builds WebSocket frames in the RFC 6455 byte layout. The stream constructor reads one
 * frame and accepts only opcode 2 (binary) or 8 (close). It decodes the 7-bit, 16-bit or 64-bit
 * length, reads the optional 4-byte mask key and the payload, then unmasks the payload in place.
 * toByteArray goes the other way: it writes the header and length through writeLength, then a
 * fresh random 4-byte key and the payload masked with it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.SecureRandom;

public class WebSocketFrame {
    /**
     * Set only for opcode 8. The constructor returns immediately in that case, so payload stays
     * null for such frames.
     */
    public boolean closeFlag = false;
    public byte opcode;
    public boolean masked;
    public byte[] payload;

    public WebSocketFrame(byte opcode, boolean masked, byte[] payload) {
        this.opcode = opcode;
        this.masked = masked;
        this.payload = payload;
    }

    public WebSocketFrame(InputStream in) throws IOException {
        int i = 0;
        // At end of stream read() returns -1, which as a byte is 0xFF. Its low four bits are 15,
        // so the frame is rejected with "Invalid Frame: Opcode: 15".
        byte b = (byte) in.read();
        this.masked = (b & 0x80) != 0;
        byte opcode = (byte) (b & 0xf);
        this.opcode = opcode;
        // Every opcode other than 2 or 8 throws, including text (1), ping (9) and pong (10).
        if (opcode != 2) {
            if (opcode != 8) {
                throw new IOException("Invalid Frame: Opcode: " + this.opcode);
            } else {
                this.closeFlag = true;
                return;
            }
        } else {
            byte lengthByte = (byte) in.read();
            boolean masked = (lengthByte & 0x80) != 0;
            int lenByte = (byte) (lengthByte & 0x7f);
            // A code of 0 to 125 is the length itself, 126 means two length bytes follow, and 127
            // means eight follow. For example, code 126 followed by 0x01 0x00 gives a length of
            // 256.
            int lenByteCount = lenByte == 127 ? 8 : lenByte == 126 ? 2 : 0;
            byte[] mask = null;
            long payloadLength;
            if (lenByteCount > 0) {
                payloadLength = 0;
            } else {
                payloadLength = lenByte;
            }
            // extended length bytes, most significant first
            while (--lenByteCount >= 0) {
                int next = in.read();
                if (next < 0) {
                    throw new EOFException("Unexpected end of stream");
                }
                // Bytes are shifted in most significant first. With 0x01 then 0x00: 0<<8|1 = 1,
                // then 1<<8|0 = 256.
                payloadLength = (payloadLength << 8) | (next & 0xff);
            }
            // With eight length bytes the top bit can make the long negative. Anything negative or
            // above Integer.MAX_VALUE is refused because the payload goes into one int-indexed
            // byte array.
            if (payloadLength < 0 || payloadLength > Integer.MAX_VALUE) {
                throw new IOException("Invalid Frame: Length: " + payloadLength);
            }
            if (masked) {
                mask = new byte[4];
                readFully(in, mask, 0, 4);
            }
            // readPayload fills its buffer only as bytes arrive. A header that claims a huge
            // length but ends early therefore hits EOFException without allocating the full
            // claimed size.
            this.payload = readPayload(in, (int) payloadLength);
            if (masked) {
                while (true) {
                    byte[] data = this.payload;
                    if (i >= data.length) {
                        return;
                    }
                    // XOR with the key byte at i % 4. For example, payload index 5 uses mask[1].
                    // Applying the same XOR again restores the original bytes.
                    data[i] = (byte) (data[i] ^ mask[i % 4]);
                    i++;
                }
            }
        }
    }

    /**
     * Loops because read may return fewer bytes than asked for. A return of -1 before length bytes
     * have arrived throws EOFException.
     */
    private static void readFully(InputStream in, byte[] target, int offset, int length) throws IOException {
        while (length > 0) {
            int read = in.read(target, offset, length);
            if (read < 0) {
                throw new EOFException("Unexpected end of stream");
            }
            offset += read;
            length -= read;
        }
    }

    private static byte[] readPayload(InputStream in, int length) throws IOException {
        // Both buffers are capped at 8192 bytes. For length 0 the loop never runs and an empty
        // array is returned. For 20000 the data arrives in reads of at most 8192 bytes each.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[Math.min(length, 8192)];
        int remaining = length;
        while (remaining > 0) {
            int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0) {
                throw new EOFException("Unexpected end of stream");
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    /**
     * Writes the length byte, with its top bit set when masked, followed by any extended length
     * bytes in big-endian order. For example, a masked length of 300 gives 0xFE, 0x01, 0x2C, and a
     * length of 100 gives the single byte 0xE4.
     */
    public static void writeLength(ByteBuffer buffer, int length, boolean masked) {
        if (length < 0) {
            throw new IllegalArgumentException("Length cannot be negative");
        }
        int maskBit  = 0;
        if(masked){
            maskBit = 0x80;
        }
        if (length > 65535) {
            // Since length is an int, the first four of the eight length bytes are always zero.
            buffer.put((byte) (maskBit | 0x7F)); // if the length is big...
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.put((byte) ((length >> 24) & 0xFF));
            buffer.put((byte) ((length >> 16) & 0xFF));
            buffer.put((byte) ((length >> 8) & 0xFF));
            buffer.put((byte) (length & 0xFF));
        } else if (length >= 126) {
            buffer.put((byte) (maskBit | 126)); // ... if the length is medium but not big...
            // Here length is at most 65535, so length >> 8 fits in one byte.
            buffer.put((byte) (length >> 8));
            buffer.put((byte) (length & 0xFF));
        } else {
            buffer.put((byte) (length | maskBit)); // ... otherwise we can just add it
        }
    }

    public byte[] toByteArray() {
        // Six bytes cover the header byte, the length byte and the four key bytes. Two or eight
        // more are added for extended lengths, matching writeLength. For example, a 300-byte
        // payload needs 300 + 6 + 2 = 308 bytes.
        int size = payload.length + 6; // initial count is payload plus, opcode, one mask byte, 4 mask key bytes
        if (payload.length > 65535) {
            size += 8;
        } else if (payload.length >= 126) {
            size += 2;
        }
        ByteBuffer frame = ByteBuffer.allocate(size);
        byte b1 = (byte)(opcode&0x0f); //low opcode 4 bit
        if(masked){
            b1 = (byte) (b1 | 0x80); // mask is 1 bit msb
        }
        frame.put(b1);

        SecureRandom random = new SecureRandom();
        byte[] rand = new byte[] { (byte) random.nextInt(0xFF), (byte) random.nextInt(0xFF), (byte) random.nextInt(0xff), (byte) random.nextInt(0xff) };
        // The length is always written with the mask bit set, because a key and a masked payload
        // always follow, whatever the masked field says.
        writeLength(frame, payload.length, true);
        frame.put(rand);

        for (int i = 0; i < payload.length; ++i) {
            // Masks into the frame only, so the payload field keeps the original bytes.
            frame.put((byte) (payload[i] ^ rand[i % 4]));
        }
        ((Buffer) frame).flip();
        // array() returns the whole backing array, which flip does not shrink. Sizing the buffer
        // exactly above keeps that array equal to the frame.
        return frame.array();
    }

}
