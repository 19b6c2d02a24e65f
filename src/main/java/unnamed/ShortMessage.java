/*
 * Message built with type byte 4 that carries only a message id, read either from the first two
 * bytes of a buffer as an unsigned big-endian short or copied from a PublishMessage.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class ShortMessage extends MessageWithId {

	public ShortMessage(byte[] buffer) throws IOException {
		super((byte) 4);
		ByteArrayInputStream arrayStream = new ByteArrayInputStream(buffer);
		DataInputStream dataStream = new DataInputStream(arrayStream);
		this.msgId = dataStream.readUnsignedShort();
		dataStream.close();
	}

	public ShortMessage(PublishMessage dataRow) {
		super((byte) 4);
		this.msgId = dataRow.msgId;
	}

	@Override
	public byte[] getVariableHeader() throws ClientException {
		return this.encodeMessageId();
	}
}
