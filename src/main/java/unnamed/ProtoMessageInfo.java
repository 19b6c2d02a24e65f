package unnamed;

public final class ProtoMessageInfo implements ChatSource {
	public final MessageLite defaultInstance;
	public final String info;
	public final Object[] objects;
	// Bit 0 selects PROTO2 over PROTO3; bit 1 is reported by isReady().
	public final int flags;

	public ProtoMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
		this.defaultInstance = defaultInstance;
		this.info = info;
		this.objects = objects;

		// Flags are stored in the leading chars of info, 13 bits per char at or above 0xD800.
		char c = info.charAt(0);
		if (c < 55296) {
			this.flags = c;
			return;
		}

		// The low 13 bits of each char at or above 0xD800 are added in turn; the first char below
		// it ends the value.
		int result = c & 8191;
		for (int i = 1, shift = 13;; i++, shift += 13) {
			c = info.charAt(i);
			if (c < 55296) {
				this.flags = result |= c << shift;
				return;
			}
			result |= (c & 8191) << shift;
		}
	}

	@Override
	public boolean isReady() {
		return (flags & 0x2) == 0x2;
	}

	@Override
	public MessageLite getHolder() {
		return this.defaultInstance;
	}

	@Override
	public ProtoSyntax getSettings() {
		return (flags & 0x1) == 0x1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
	}
}
