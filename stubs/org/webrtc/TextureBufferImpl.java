// Stand-in for WebRTC's TextureBufferImpl (library not served): only its release monitor type.
package org.webrtc;

public class TextureBufferImpl {
    public interface RefCountMonitor {
        void onDestroy(TextureBufferImpl buffer);
    }
}
