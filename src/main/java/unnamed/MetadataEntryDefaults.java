/*
 * Static fallbacks for the Metadata.Entry methods that return wrapped metadata: an entry with none
 * reports null for both the wrapped bytes and the wrapped format.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataEntryDefaults {
    @Nullable
    public static byte[] $default$getWrappedMetadataBytes(Metadata.Entry entry) {
        return null;
    }

    @Nullable
    public static Format $default$getWrappedMetadataFormat(Metadata.Entry entry) {
        return null;
    }

}
