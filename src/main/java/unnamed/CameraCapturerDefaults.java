/*
 * Static WebRTC CameraVideoCapturer media-recorder hooks. Both are deprecated, and each call
 * throws UnsupportedOperationException whatever arguments it gets.
 */
package unnamed;

import android.media.MediaRecorder;

import org.webrtc.CameraVideoCapturer;

public final class CameraCapturerDefaults {

  @Deprecated
  public static void addMediaRecorderToCamera(CameraVideoCapturer cameraVideoCapturer,
      MediaRecorder mediaRecorder, CameraVideoCapturer.MediaRecorderHandler resultHandler) {
    throw new UnsupportedOperationException("Deprecated and not implemented.");
  }

  @Deprecated
  public static void removeMediaRecorderFromCamera(CameraVideoCapturer cameraVideoCapturer,
      CameraVideoCapturer.MediaRecorderHandler resultHandler) {
    throw new UnsupportedOperationException("Deprecated and not implemented.");
  }
}
