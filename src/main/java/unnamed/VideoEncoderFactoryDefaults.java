/*
 * Supplies the default getImplementations for a WebRTC VideoEncoderFactory, called from native
 * code, by returning the factory's supported codecs.
 */
package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoEncoderFactory;

public final class VideoEncoderFactoryDefaults {

    @CalledByNative
    public static VideoCodecInfo[] $default$getImplementations(VideoEncoderFactory encoderFactory) {
        return encoderFactory.getSupportedCodecs();
    }
}
