/*
 * Adapts WebRTC's VideoDecoder.Callback so each decoded frame and its decode time reach
 * VideoDecoderWrapper.a along with a native handle fixed at construction.
 */
package unnamed;

import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderWrapper;
import org.webrtc.VideoFrame;

public final class DecoderCallbackAdapter implements VideoDecoder.Callback {
    public final long nativeHandle;

    public DecoderCallbackAdapter(long handle) {
        this.nativeHandle = handle;
    }

    @Override
    public final void onDecodedFrame(VideoFrame videoFrame, Integer decodeTimeMs, Integer qp) {
        // The qp argument is not passed on; null goes in its place.
        VideoDecoderWrapper.a(this.nativeHandle, videoFrame, decodeTimeMs, null);
    }
}
