// Stand-in for WebRTC's WebRtcAudioUtils: no hardware effects (library not served).
package org.webrtc.voiceengine;

public final class WebRtcAudioUtils {
    public static void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
    }

    public static boolean isNoiseSuppressorSupported() {
        return false;
    }
}
