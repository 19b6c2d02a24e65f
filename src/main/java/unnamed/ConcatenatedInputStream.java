/*
 * Reads two byte-array slices as one stream, first b1[o1, o1+l1) and then b2[o2, o2+l2), with p
 * counting bytes across both. Offsets and lengths must fit their arrays.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ConcatenatedInputStream extends InputStream {

    public byte[] b1, b2;
	public int p = 0;
    public int l1, l2;
    public int o1, o2;

	public ConcatenatedInputStream(byte[] b1, int o1, int l1, byte[] b2, int o2, int l2) {
		this.b1 = b1;
		this.b2 = b2;
        this.o1 = o1;
        this.o2 = o2;
        this.l1 = l1;
        this.l2 = l2;
	}

	@Override
	public int read() throws IOException {
		int r;
		if (p < l1) 
			r = b1[o1+p];
		else if (p < l1 + l2) 
			r = b2[o2+p - l1];
		else
			return -1;
		p++;
		// Bytes are signed, so -1 becomes 255, keeping data in 0..255 apart from the -1 end
		// marker.
		return r<0 ? 256+r : r;
	}
		
}
