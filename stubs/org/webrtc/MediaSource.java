// Stand-in for WebRTC's MediaSource (library not served).
package org.webrtc;

public class MediaSource {
    public void dispose() {
    }
}
