// Stand-in for WebRTC's camera capturer: a camera that delivers no frames; switching flips the facing (library not served).
package org.webrtc;

import android.content.Context;

public class StandInCameraCapturer implements CameraVideoCapturer {
    private boolean frontFacing;

    public StandInCameraCapturer(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
    }

    @Override
    public void stopCapture() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        frontFacing = !frontFacing;
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(frontFacing);
        }
    }
}
