package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * ExtractorsFactory's default for the Uri and headers overload: the Uri and headers are ignored.
 */
public final class ExtractorsFactoryDefaults {
    public static Extractor[] $default$createExtractors(ExtractorsFactory factory, Uri uri, Map<String, List<String>> responseHeaders) {
        return factory.createExtractors();
    }
}
