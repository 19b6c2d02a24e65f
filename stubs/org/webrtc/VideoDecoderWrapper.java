// Stand-in for WebRTC's VideoDecoderWrapper (library not served): the stand-in engine has no native
// decoder behind the handle, so a decoded frame handed to it is released.
package org.webrtc;

public class VideoDecoderWrapper {
    public static void a(long nativeDecoder, VideoFrame frame, Integer decodeTimeMs, Integer qp) {
        frame.release();
    }
}
