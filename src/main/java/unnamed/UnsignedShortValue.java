/*
 * Message of type 7 carrying only a message id, taken from an int, from another holder's id or
 * from two encoded bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class UnsignedShortValue extends MessageWithId {
	public UnsignedShortValue(byte[] encoded) throws IOException {
		super((byte) 7);
		ByteArrayInputStream encodedByteStream = new ByteArrayInputStream(encoded);  
		DataInputStream encodedDataStream = new DataInputStream(encodedByteStream);
		// Reads the first two bytes as a big-endian unsigned value from 0 to 65535: bytes 0x01
		// 0x02 give 258, extra bytes are ignored, and fewer than two throw EOFException.
		int aValue = encodedDataStream.readUnsignedShort();
		encodedDataStream.close();
		msgId = aValue;
	}

	@Override
	public byte[] getPayload() throws ClientException {
		return encodeMessageId();
	}
	
	public UnsignedShortValue(int uShort) {
		super((byte) 7);
		msgId=uShort;
	}

	public UnsignedShortValue(UnsignedShortHolder unsignedShort) {
		super((byte) 7);
		msgId=unsignedShort.msgId;
	}
}
