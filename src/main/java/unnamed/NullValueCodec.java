package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Null value: writes just the NULL type marker and has no body.
 */
public class NullValueCodec implements AmfValue {

	@Override
	public void write(OutputStream out) throws IOException {
		out.write(AmfType.NULL.getValue());
	}

	@Override
	public void read(InputStream in) {
		// A null value has no body to read.
	}

	@Override
	public int getSize() {
		// One byte, the type marker only.
		return 1;
	}

}
