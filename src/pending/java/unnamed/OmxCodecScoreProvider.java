/*
 * Scores media codecs for MediaCodecUtil's score-based ordering.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

public final class OmxCodecScoreProvider implements MediaCodecUtil.ScoreProvider {
    public static final OmxCodecScoreProvider INSTANCE = new OmxCodecScoreProvider();

    @Override
    public final int getScore(Object obj) {
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) obj;
        // Codecs whose name starts with OMX.google score 1 and all others score 0, so only that
        // split affects the order.
        return mediaCodecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }
}
