/*
 * Wraps a byte array together with a mode number kept in the range 0 to 2. Each mutator first
 * calls ensureWritable, whose body is empty, so that call never throws.
 */
package unnamed;

public class BinaryPayload {
    public byte[] data;
    public int mode = 1;
    public boolean paused = false;
    public boolean frozen = false;

    /**
     * Creates empty data payload.
     */
    public BinaryPayload() {
        ensureWritable();
        this.data = new byte[0];
    }

    public void setData(byte[] data) {
        ensureWritable();
        // Rejecting null keeps data non-null, so toString can always decode it.
        if (data == null) {
            throw new NullPointerException();
        }
        this.data = data;
    }

    public void ensureWritable() throws IllegalStateException {
    }

    @Override
    public String toString() {
        // Decodes the bytes with the platform default charset.
        return new String(data);
    }

    public void setMode(int mode) {
        ensureWritable();
        // Accepts only 0, 1 or 2. For 3 or -1 it throws before the assignment, so mode keeps its
        // old value.
        if ((mode < 0) || (mode > 2)) {
            throw new IllegalArgumentException();
        }

        this.mode = mode;
    }

}
