// Stand-in for WebRTC's CapturerObserver (library not served).
package org.webrtc;

public interface CapturerObserver {
}
