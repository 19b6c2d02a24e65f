/*
 * Sorts items by descending score from the given ScoreProvider: scores 5 and 3 give 3 - 5 = -2, so
 * the score-5 item comes first.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final MediaCodecUtil.ScoreProvider scoreProvider;

    public ScoreComparator(MediaCodecUtil.ScoreProvider scoreProvider2) {
        this.scoreProvider = scoreProvider2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MediaCodecUtil.ScoreProvider scoreProvider2 = this.scoreProvider;
        int i = MediaCodecUtil.a;
        return scoreProvider2.getScore(obj2) - scoreProvider2.getScore(obj);
    }
}
