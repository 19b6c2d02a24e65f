// Stand-in for WebRTC's VideoSink (library not served).
package org.webrtc;

public interface VideoSink {
}
