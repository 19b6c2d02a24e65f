// Stand-in for WebRTC's VideoDecoderFactory (library not served); its default methods run through
// the tree's unnamed.VideoDecoderFactoryDefaults.
package org.webrtc;

import unnamed.VideoDecoderFactoryDefaults;

public interface VideoDecoderFactory {
    @Deprecated
    default VideoDecoder createDecoder(String codecType) {
        return VideoDecoderFactoryDefaults.$default$createDecoder(this, codecType);
    }

    default VideoDecoder createDecoder(VideoCodecInfo info) {
        return VideoDecoderFactoryDefaults.$default$createDecoder(this, info);
    }

    default VideoCodecInfo[] getSupportedCodecs() {
        return VideoDecoderFactoryDefaults.$default$getSupportedCodecs(this);
    }
}
