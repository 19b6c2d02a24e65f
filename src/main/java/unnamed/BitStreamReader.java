/*
 * Reads an InputStream one bit at a time, most significant bit first, holding the current byte and
 * one byte of lookahead. readBit is the only method that consumes bits, and readBits and the
 * Exp-Golomb readers build on it. Every bit read is counted in the static totalBitsRead, which all
 * instances share, and is also echoed into the trace buffer. logBit empties that buffer after each
 * labelled value.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class BitStreamReader {
    public int currentByte;
    public int nextByte;
    /**
     * Position of the next bit in currentByte, where 0 is the top bit. The value 8 means the byte
     * is used up, so readBit advances first.
     */
    public int bitIndex;
    public InputStream input;
    public static int totalBitsRead;
    public CharArrayBuilder trace = new CharArrayBuilder(50);

    public BitStreamReader(InputStream inputStream) throws IOException {
        this.input = inputStream;
        this.currentByte = this.input.read();
        this.nextByte = this.input.read();
    }

    public final void advanceByte() {
        try {
            this.currentByte = this.nextByte;
            this.nextByte = this.input.read();
            this.bitIndex = 0;
            return;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public int readBit() {
        if (this.bitIndex == 8) {
            this.advanceByte();
            if (this.currentByte == -1) {
                return -1;
            }
        }
        // Precedence makes this (currentByte >> (7 - bitIndex)) & 1. For example, byte 0xA0 (1010
        // 0000) with bitIndex 1 shifts right by 6 to give binary 10, which masks to 0.
        int n2 = this.currentByte >> 7 - this.bitIndex & 1;
        ++this.bitIndex;
        CharArrayBuilder charArrayBuilder = this.trace;
        int n3 = n2;
        char c = (char)(n2 == 0 ? 48 : 49);
        // The trace holds at most buffer length minus one characters. Further bits are still
        // returned and counted, but they are not traced.
        if (charArrayBuilder.length < charArrayBuilder.buffer.length - 1) {
            char[] buffer;
            buffer = charArrayBuilder.buffer;
            buffer[charArrayBuilder.length++] = c;
        }
        ++totalBitsRead;
        return n3;
    }

    public boolean readBoolean(String label) throws IOException {
        int n2 = this.readBit();
        boolean bl = n2 != 0;
        String string = n2 != 0 ? "1" : "0";
        this.logBit(label, string);
        return bl;
    }

    public long readBits(int n) {
        int n2;
        if (n <= 64) {
            long l = 0L;
            for (n2 = 0; n2 < n; ++n2) {
                l = l << 1 | (long)this.readBit();
            }
            return l;
        }
        throw new IllegalArgumentException("Can not readByte more then 64 bit");
    }

    public long readNamedBits(int n, String label) throws IOException {
        long l = this.readBits(n);
        this.logBit(label, String.valueOf(l));
        return l;
    }

    public int readSignedExpGolomb(String label) throws IOException {
        int n2 = this.readExpGolomb();
        int n3 = n2 & 1;
        // Maps the unsigned code k to a signed value: odd k gives (k+1)/2 and even k gives -(k/2).
        // For example, k=3 gives 2, k=4 gives -2, and k=0 gives 0.
        n2 = (n2 >> 1) + n3;
        n3 = (n3 << 1) - 1;
        n2 *= n3;
        this.logBit(label, String.valueOf(n2));
        return n2;
    }

    public final int readExpGolomb() throws IOException {
        int n;
        int n2 = 0;
        while (this.readBit() == 0) {
            ++n2;
        }
        n = 0;
        if (n2 > 0) {
            // The leading zero count z is followed by z suffix bits, giving 2^z - 1 + suffix. For
            // example, bits 00101 give z=2 and suffix 1, so (4-1)+1 = 4.
            n = (int)((1 << n2) - 1 + this.readBits(n2));
        }
        return n;
    }

    public final void logBit(String string, String string2) {
        StringBuilder stringBuilder = new StringBuilder();
        // Bit offset where this value started: the total bits read minus the bits still waiting in
        // the trace since the last logBit.
        String string3 = String.valueOf(totalBitsRead - this.trace.length);
        int n = 8 - string3.length();
        stringBuilder.append("@" + string3);
        for (int i = 0; i < n; ++i) {
            stringBuilder.append(' ');
        }
        stringBuilder.append(string);
        n = 100 - stringBuilder.length() - this.trace.length;
        for (int i = 0; i < n; ++i) {
            stringBuilder.append(' ');
        }
        stringBuilder.append(this.trace).append(" (" + string2 + ")");
        this.trace.length = 0;
        stringBuilder.toString();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
