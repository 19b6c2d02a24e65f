// Stand-in for WebRTC's CameraVideoCapturer (library not served): the callback types the app uses.
package org.webrtc;

public interface CameraVideoCapturer {
    interface MediaRecorderHandler {
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
