// Stand-in for WebRTC's Camera1Enumerator: one front and one back camera (library not served).
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        // These two names are fixed here, while WebRTC lists the device's real cameras.
        return new String[]{"front", "back"};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return "front".equals(deviceName);
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return "back".equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new StandInCameraCapturer(isFrontFacing(deviceName));
    }
}
