/*
 * Reads or writes 32-bit ints in little-endian order over an in-memory byte array. The byte-array
 * constructor sets up only the read side, and the size constructor only the write side, so each
 * instance works in one direction.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ReadWriteBuffer extends BaseBuffer {

    public ByteArrayOutputStream bytesOut;
    public ByteArrayInputStream bytesIn;

    public DataOutputStream dataOut;
    public DataInputStream dataIn;

    /**
     * Rises by one per byte read, including the bytes of a read that later fails.
     */
    public int bytesRead;

    public ReadWriteBuffer(byte[] input)
    {
        bytesIn = new ByteArrayInputStream(input);
        dataIn = new DataInputStream(bytesIn);
        bytesRead = 0;
    }

    public ReadWriteBuffer(int size) {
        bytesOut = new ByteArrayOutputStream(size);
        dataOut = new DataOutputStream(bytesOut);
    }

    /**
     * Each stream closes in its own try, so one failure does not skip the rest; the fields are
     * nulled, so a second call does nothing.
     */
    public void close() {
        try {
            if (bytesIn != null) {
                bytesIn.close();
                bytesIn = null;
            }
        } catch (Exception ce) {}
        try {
            if (dataIn != null) {
                dataIn.close();
                dataIn = null;
            }
        } catch (Exception ce) {}
        try {
            if (bytesOut != null) {
                bytesOut.close();
                bytesOut = null;
            }
        } catch (Exception ce) {}
        try {
            if (dataOut != null) {
                dataOut.close();
                dataOut = null;
            }
        } catch (Exception ce) {}
    }

    public int readInt(boolean exception) {
        int v;
        try {
            v = 0;
            for (int i = 0; i < 4; i++) {
                // Byte i lands at bits 8*i, lowest first: the bytes 01 02 00 00 give 0x0201 = 513.
                v |= (dataIn.read() << i * 8);
                bytesRead++;
            }
        } catch (Exception e) {
            if (exception) {
                throw new RuntimeException("read int32 error", e);
            }
            return 0;
        }
        return v;
    }

    public void writeInt(int v) {
        try {
            for (int i = 0; i < 4; i++) {
                // write keeps only the low 8 bits of its argument, so 513 goes out as 01 02 00 00,
                // matching readInt.
                dataOut.write(v >> (i * 8));
            }
        } catch (Exception ignore) {
        }
    }
}
