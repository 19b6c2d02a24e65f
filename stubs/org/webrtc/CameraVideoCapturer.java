// Stand-in for WebRTC's CameraVideoCapturer (library not served): the capturer and callback types the app uses.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface MediaRecorderHandler {
    }

    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
