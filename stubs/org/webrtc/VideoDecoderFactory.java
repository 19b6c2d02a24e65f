// Stand-in for WebRTC's VideoDecoderFactory (library not served).
package org.webrtc;

public interface VideoDecoderFactory {
}
