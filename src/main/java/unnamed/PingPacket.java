package unnamed;

import java.io.IOException;

/**
 * A ping carries no payload and never needs an acknowledgement.
 */
public class PingPacket extends AbstractCodec {

	@Override
	public String getName() {
		return "Ping";
	}

	public PingPacket() {
		// The type code 12 is passed to the base class, while getType below returns 0.
		super((byte) 12);
	}

	/**
	 * The flags and data are ignored, since a ping has no body to parse.
	 */
	public PingPacket(byte flags, byte[] data) throws IOException
    {
		super((byte) 12);
	}

	@Override
	public byte getType() {
		return 0;
	}

	@Override
	public byte[] getPayload() throws ClientException {
		return new byte[0];
	}
	
	@Override
	public boolean hasMessageId() {
		return false;
	}

}
