/*
 * Writes an AMF object as its type marker, then each key and value, then a three-byte end marker,
 * and reads that layout back into an insertion-ordered map. Reading records the byte count as it
 * goes, so getSize needs no recount after a parse; for a map filled in code, getSize computes the
 * count on first call and keeps it.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class AmfObject implements AmfValue {

	public static final byte[] TERMINATOR = new byte[]{0x00, 0x00, 0x09};

	public Map<String, AmfValue> entries = new LinkedHashMap<String, AmfValue>();
	/**
	 * A value of -1 means not yet computed; once set, getSize returns it unchanged.
	 */
	public int cachedSize = -1;

	@Override
	public void write(OutputStream s) throws IOException {
		s.write(AmfType.OBJECT.getValue());
		for(Map.Entry<String, AmfValue> e: entries.entrySet()) {
			AsciiString.writeString(s, e.getKey(), true);
			e.getValue().write(s);
		}
		s.write(TERMINATOR);
	}

	@Override
	public void read(InputStream s) throws IOException {
		// Starts at 1 to count the type marker byte, which this method does not read.
		cachedSize = 1;
		// Peeking at the end marker needs mark and reset, so a stream without them is wrapped.
		s = (s.markSupported()) ? s : new BufferedInputStream(s);
		while(true) {
			s.mark(3);
			byte[] end = new byte[3];
			s.read(end);
			if(end[0] == TERMINATOR[0] && end[1] == TERMINATOR[1] && end[2] == TERMINATOR[2]) {
				cachedSize += 3;
				break;
			}
			// Not the end marker, so the three bytes are rewound and read again as the start of a
			// key.
			s.reset();
			String key = AsciiString.readString(s, true);
			cachedSize += AsciiString.sizeOf(key, true);
			AmfValue value = AmfParser.readValue(s);
			cachedSize += value.getSize();
			entries.put(key, value);
		}
	}
	@Override
	public int getSize() {
		if(cachedSize == -1) {
			cachedSize = 1;
			for(Map.Entry<String, AmfValue> e: entries.entrySet())
				cachedSize += AsciiString.sizeOf(e.getKey(), true) + e.getValue().getSize();
			cachedSize += 3;
		}
		return cachedSize;
	}
}
