/*
 * Extractor factory limited to MP3. Each call to createExtractors builds one new Mp3Extractor, and
 * the variant taking a URI and a map defers to ExtractorsFactoryDefaults.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import java.util.Map;

public final class Mp3ExtractorsFactory implements ExtractorsFactory {
    /**
     * Shared instance; the factory holds no state, so one object serves every caller.
     */
    public static final Mp3ExtractorsFactory instance = new Mp3ExtractorsFactory();

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] { new Mp3Extractor() };
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.$default$createExtractors(this, uri, map);
    }

}
