/*
 * Filters ID3 frames for an MP3 extractor's decoder by letting through only frames whose id
 * characters match two fixed ids. A single shared instance is exposed because the predicate keeps
 * no state.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

public final class CommentFramePredicate implements Id3Decoder.FramePredicate {
    public static final CommentFramePredicate instance = new CommentFramePredicate();

    // Accepts "COMM" and "MLLT" frames (three-letter ids for major version 2)
    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        ExtractorsFactory extractorsFactory = Mp3Extractor.FACTORY;
        // Each branch compares the id characters as int codes. With majorVersion 2, a frame whose
        // first three characters match passes whatever id3 holds.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }
}
