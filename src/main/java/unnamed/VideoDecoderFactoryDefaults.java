/*
 * Provides static default bodies for VideoDecoderFactory methods, two of them marked for calls
 * from native code.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.webrtc.CalledByNative;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderFactory;

public final class VideoDecoderFactoryDefaults {
    @Nullable
    @Deprecated
    public static VideoDecoder $default$createDecoder(VideoDecoderFactory videoDecoderFactorywrapper, String codecName) {
        // The String overload always throws, so callers must use the VideoCodecInfo overload.
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

    @CalledByNative
    @Nullable
    public static VideoDecoder $default$createDecoder(
            VideoDecoderFactory videoDecoderFactorywrapper, VideoCodecInfo videoCodecInfo) {
        // Forwards only the codec name to the factory's String-based createDecoder.
        return videoDecoderFactorywrapper.createDecoder(videoCodecInfo.getName());
    }

    @CalledByNative
    public static VideoCodecInfo[] $default$getSupportedCodecs(VideoDecoderFactory videoDecoderFactorywrapper) {
        // An empty array means no codecs are advertised by default.
        return new VideoCodecInfo[0];
    }
}
