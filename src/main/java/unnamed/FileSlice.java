/*
 * One byte range of a file download with its id, position, bounds and bytes downloaded; only
 * downloaded can change.
 */
package unnamed;

public final class FileSlice {
    public final int id;
    public final int position;
    public final long startBytes;
    public final long endBytes;

    public long downloaded;
    public final long b() { return endBytes; }
    public final int c() { return id; }
    public final int d() { return position; }
    public final long e() { return startBytes; }
    /**
     * True only when startBytes plus downloaded equals endBytes exactly: start 1000, end 1500 and
     * downloaded 500 give true, while 499 or 501 give false.
     */
    public final boolean f() { return startBytes + downloaded == endBytes; }
    public FileSlice() {
        // All fields zero, so f() is already true for this slice.
        this(0,0,0,0,0);
    }
    public FileSlice(int id, int position, long startBytes, long endBytes, long downloaded) {
        this.id = id;
        this.position = position;
        this.startBytes = startBytes;
        this.endBytes = endBytes;
        this.downloaded = downloaded;
    }

    public final long a() { return downloaded; }
    @androidx.annotation.NonNull
    public String toString() {
        return new StringBuilder()
                .append("FileSlice(id=")
                .append(this.id)
                .append(", position=")
                .append(this.position)
                .append(", startBytes=")
                .append(this.startBytes)
                .append(", endBytes=")
                .append(this.endBytes)
                .append(", downloaded=")
                .append(this.downloaded)
                .append(")")
                .toString();
    }
    /**
     * Multiplies by 31 per field and folds each long to an int by XOR of its upper and lower 32
     * bits; since downloaded is included, the hash changes whenever downloaded is updated.
     */
    public int hashCode() {
        return (
                (((this.id * 31 + this.position) * 31) +
                        (int) (this.startBytes ^ this.startBytes >>> 32)) * 31 +
                        (int) (this.endBytes ^ this.endBytes >>> 32)) * 31 +
                        (int) (this.downloaded ^ this.downloaded >>> 32);
    }
    /**
     * Compares all five fields, including the mutable downloaded.
     */
    public boolean equals(Object obj) {
        if(this != obj) {
            if(!(obj instanceof FileSlice)) return false;
            FileSlice slice = (FileSlice) obj;
            if(id != slice.id) return false;
            if(this.position != slice.position) return false;
            if(this.startBytes != slice.startBytes) return false;
            if(this.endBytes != slice.endBytes) return false;
            if(this.downloaded != slice.downloaded) return false;
        }
        return true;
    }
}
