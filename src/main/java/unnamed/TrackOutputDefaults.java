/*
 * Static helpers for TrackOutput's shorter sampleData forms: each forwards its arguments to the
 * overload with one more int parameter, passing 0 for it. The DataReader form returns that
 * overload's result.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class TrackOutputDefaults {

    public static void sampleData(TrackOutput instance, ParsableByteArray parsableByteArray, int length) {
        instance.sampleData(parsableByteArray, length, 0);
    }

    public static int sampleData(TrackOutput instance, DataReader dataReader, int length, boolean allowEndOfInput) throws IOException {
        return instance.sampleData(dataReader, length, allowEndOfInput, 0);
    }
}
