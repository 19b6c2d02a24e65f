/*
 * WebRTC audio-record error callback whose record-error and init-error handlers do nothing, while
 * the start-error handler assembles text of the form "onWebRtcAudioRecordStartError: <code>.
 * <message>" from its arguments; the constructor keeps no reference to the call manager.
 */
package unnamed;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioRecordErrorLogger implements JavaAudioDeviceModule.AudioRecordErrorCallback {
   public AudioRecordErrorLogger(WebRtcCallManager callManager) {
   }

   @Override
   public void onWebRtcAudioRecordError(String errorMessage) {
   }

   @Override
   public void onWebRtcAudioRecordInitError(String errorMessage) {
   }

   @Override
   public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
      StringBuilder builder = new StringBuilder();
      builder.append("onWebRtcAudioRecordStartError: ");
      builder.append(errorCode);
      builder.append(". ");
      builder.append(errorMessage);
      builder.toString();
   }
}
