// Stand-in for WebRTC's WebRtcAudioManager (library not served).
package org.webrtc.voiceengine;

public class WebRtcAudioManager {
    public static void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
    }
}
