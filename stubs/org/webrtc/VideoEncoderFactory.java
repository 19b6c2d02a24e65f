// Stand-in for WebRTC's VideoEncoderFactory (library not served).
package org.webrtc;

public interface VideoEncoderFactory {
}
