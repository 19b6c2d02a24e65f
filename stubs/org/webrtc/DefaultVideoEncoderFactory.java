// Stand-in for WebRTC's DefaultVideoEncoderFactory (library not served): offers VP8, the one video
// codec the stand-in peer connection's SDP names.
package org.webrtc;

import java.util.Collections;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[] {new VideoCodecInfo("VP8", Collections.emptyMap())};
    }
}
