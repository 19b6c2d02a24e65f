/*
 * Holds key bytes, IV, version, checksum, flags and length as public fields and returns them
 * through the PersistedMessage read methods.
 */
package unnamed;

public class EncodedPayload implements PersistedMessage {
	
	public byte[] bytes = null;
	public int version = 0;
	public int checksum = 0;
	public byte[] iv = null;
	public int flags = 0;
	public int length = 0;
	
	public EncodedPayload(String key,
						  byte[] keys,
						  int version,
						  int checksum,
						  byte[] iv,
						  int flags,
						  int length)
	{
		// The key string parameter is not stored; only the keys byte array becomes bytes.
		this.bytes = keys;
		this.version = version;
		this.checksum = checksum;
		this.iv = iv;
		this.flags = flags;
		this.length = length;

	}

	@Override
	public int readVersion() {
		return version;
	}

	@Override
	public int readFlags() {
		return flags;
	}

	@Override
	public int readLength() {
		// A missing IV makes the reported length 0 whatever length was stored.
		if(iv == null) {
			return 0;
		}
		return length;
	}

	@Override
	public byte[] readKey() {
		return bytes;
	}

	@Override
	public byte[] readIv() {
		return iv;
	}

	@Override
	public int readChecksum() {
		return checksum;
	}
	
}
