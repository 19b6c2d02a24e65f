/*
 * Immutable value object pairing a slice count with a byte size per slice, compared and hashed on
 * both fields.
 */
package unnamed;

public final class FileSliceInfo
{
    public final long bytesPerFileSlice;
    public final int slicingCount;
    
    public FileSliceInfo(final int slicingCount, final long bytesPerFileSlice) {
        this.slicingCount = slicingCount;
        this.bytesPerFileSlice = bytesPerFileSlice;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileSliceInfo)) {
            return false;
        }
        final FileSliceInfo fileSliceInfo = (FileSliceInfo)o;
        return this.slicingCount == fileSliceInfo.slicingCount && this.bytesPerFileSlice == fileSliceInfo.bytesPerFileSlice;
    }
    
    @Override
    public int hashCode() {
        final int slicingCount = this.slicingCount;
        // Folds the long's high and low halves together and adds the count times 31. For a count
        // of 2 and 4096 bytes, the hash is 2*31 + 4096 = 4158, consistent with equals.
        return slicingCount * 31 + (int)(this.bytesPerFileSlice ^ this.bytesPerFileSlice >>> 32);
    }
    
    @Override
    public String toString() {
        // Produces text such as FileSliceInfo(slicingCount=2, bytesPerFileSlice=4096).
        final StringBuilder sb = StringHelpers.newBuilderString("FileSliceInfo(slicingCount=");
        sb.append(this.slicingCount);
        sb.append(", bytesPerFileSlice=");
        return StringHelpers.appendLongString(sb, this.bytesPerFileSlice, ")");
    }
}
