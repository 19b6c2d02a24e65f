// Stand-in for WebRTC's RtpReceiver (library not served).
package org.webrtc;

public class RtpReceiver {
}
