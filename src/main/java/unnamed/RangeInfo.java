/*
 * Mutable pair of a long offset and an int length.
 */
package unnamed;

public class RangeInfo
{
    public int length;
    public long offset;
    
    public RangeInfo(final long n, final int n2) {
        this.offset = n;
        this.length = n2;
    }
}
