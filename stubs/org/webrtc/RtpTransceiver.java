// Stand-in for WebRTC's RtpTransceiver (library not served): no members are called.
package org.webrtc;

public class RtpTransceiver {
}
