// Stand-in for WebRTC's VideoEncoderFactory (library not served); its default method runs through
// the tree's unnamed.VideoEncoderFactoryDefaults.
package org.webrtc;

import unnamed.VideoEncoderFactoryDefaults;

public interface VideoEncoderFactory {
    VideoCodecInfo[] getSupportedCodecs();

    default VideoCodecInfo[] getImplementations() {
        return VideoEncoderFactoryDefaults.$default$getImplementations(this);
    }
}
