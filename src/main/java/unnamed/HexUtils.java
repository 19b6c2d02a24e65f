package unnamed;

/**
 * Various utility methods for working with hex in byte arrays.
 */
public class HexUtils {

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String toHex(byte[] data) {
        return toHexWithSeparator(data, 0);
    }

    /**
     * A separatorInterval of 0 or less means no separators.
     */
    public static String toHexWithSeparator(byte[] data, int separatorInterval) {
        int length = data.length;
        // Allocate data for hex characters with separators
        char[] chars = new char[length * 2 + (separatorInterval > 0 ? length / separatorInterval : 0)];
        int offset = 0;

        // Process each byte and convert it to hex digits
        for (int i = 0; i < length; i++) {
            if (separatorInterval > 0 && (i % separatorInterval) == 0 && offset > 0) {
                chars[offset++] = '-'; // Insert separator at intervals
            }
            // Extract the high and low nibble of the byte and map it to a hex digit
            chars[offset++] = HEX_DIGITS[(data[i] & 0xF0) >>> 4];
            chars[offset++] = HEX_DIGITS[data[i] & 0x0F];
        }

        // Convert to string
        return new String(chars, 0, offset);
    }

}
