/*
 * Maps the one-byte AMF type markers that AmfParser.readValue understands to constants; valueOf
 * returns null for any other byte.
 */
package unnamed;

public enum AmfType {
    NUMBER(0x00), BOOLEAN(0x01), STRING(0x02), OBJECT(0x03), NULL(0x05);

    private final byte value;

    AmfType(int value) {
        this.value = (byte) value;
    }

    public byte getValue() {
        return value;
    }

    public static AmfType valueOf(byte value) {
        for (AmfType type : values()) {
            // Linear scan over five constants; marker 0x04 and any other byte that is not listed
            // fall through to null.
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
