// Stand-in for WebRTC's VideoDecoder (library not served): the callback that decoded frames go to.
package org.webrtc;

public interface VideoDecoder {
    interface Callback {
        void onDecodedFrame(VideoFrame frame, Integer decodeTimeMs, Integer qp);
    }
}
