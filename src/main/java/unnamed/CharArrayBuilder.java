package unnamed;

/**
 * Fixed-capacity character buffer whose first {@code length} characters form its string value.
 */
public class CharArrayBuilder {
    public int length;
    public char[] buffer;

    /**
     * Length starts at 0, so the string is empty until callers set length.
     */
    public CharArrayBuilder(int capacity) {
        buffer = new char[capacity];
    }

    @Override
    public String toString() {
        return new String(buffer, 0, length);
    }
}
