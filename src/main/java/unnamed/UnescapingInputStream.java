/*
 * Delivers a byte stream with each 0x03 that directly follows two 0x00 bytes removed, so 00 00 03
 * 01 arrives as 00 00 01. The single-byte read keeps the last two delivered bytes to spot the
 * pattern, and the array read is built on it so both paths unescape alike.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UnescapingInputStream extends FilterInputStream {

    /**
     * The previous two delivered bytes; -1 means none yet or history cleared after a removal.
     */
    public int secondLastByte = -1;
    public int lastByte = -1;
    
    public UnescapingInputStream(InputStream in) {
        super(in);
    }
    
    /**
     * Marking is refused because reset would not restore the two-byte history.
     */
    @Override
    public boolean markSupported() {
        return false;
    }
    
    @Override
    public int read() throws IOException {
    
        int b = super.read();
        
        if (b == 3 && secondLastByte == 0 && lastByte == 0) {
            // Drop the 0x03 escape byte that follows two zero bytes
            secondLastByte = -1;
            // Clearing the history means that in 00 00 03 03 only the first 03 is dropped; the
            // byte fetched in its place is delivered as read, even if it is 03 or -1.
            lastByte = -1;
            b = super.read();
        }
    
        secondLastByte = lastByte;
        lastByte = b;
        
        return b;
    }
    
    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
    
        if (buf == null)
            throw new NullPointerException();
        
        else if (off < 0 || len < 0 || (len > buf.length - off))
            throw new IndexOutOfBoundsException();
            
        else if (len == 0)
            return 0;
        
        int firstByte = read();
        
        if (firstByte == -1)
            return -1;
    
        buf[off] = (byte)firstByte;
        
        int pos = 1;
        
        for (; pos < len; pos++) {
            try {
                int nextByte = read();
                
                if (nextByte != -1)
                    buf[off+pos] = (byte)nextByte;
                else
                    break;
            }catch (IOException ignored) {
                break;
            }
        }
        
        // pos counts the bytes stored, from 1 to len.
        return pos;
    }
}
