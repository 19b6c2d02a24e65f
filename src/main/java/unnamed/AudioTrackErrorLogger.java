/*
 * Receives WebRTC audio-track error callbacks for initialization, start and runtime failures; the
 * constructor takes a call manager, and only the start handler builds a text, joining the error
 * code and message.
 */
package unnamed;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioTrackErrorLogger implements JavaAudioDeviceModule.AudioTrackErrorCallback {
        public AudioTrackErrorLogger(WebRtcCallManager callManager) {
        }

        @Override
        public void onWebRtcAudioTrackInitError(String errorMessage) {
        }

        @Override
        public void onWebRtcAudioTrackStartError(
                JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
            String msg = "onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage;
        }

        @Override
        public void onWebRtcAudioTrackError(String errorMessage) {
        }
    }
