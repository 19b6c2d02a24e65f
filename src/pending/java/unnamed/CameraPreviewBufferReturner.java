/*
 * Task that gives a preview frame buffer back to the camera of a WebRTC Camera1Session so the
 * buffer is queued for another frame. This happens only while the session is RUNNING; otherwise
 * the buffer is dropped.
 */
package unnamed;

import org.webrtc.Camera1Session;
import org.webrtc.Camera1Session$2;

public final class CameraPreviewBufferReturner implements Runnable {
    public final byte[] buffer;
    public final Camera1Session$2 previewCallback;

    public CameraPreviewBufferReturner(Camera1Session$2 previewCallback, byte[] buffer) {
        this.previewCallback = previewCallback;
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        Camera1Session$2 callback = this.previewCallback;
        byte[] frameBuffer = this.buffer;
        // The state is checked when the task runs, not when it was created, so a session stopped
        // in between does not get the buffer back.
        if (callback.this$0.state == Camera1Session.SessionState.RUNNING) {
            callback.this$0.camera.addCallbackBuffer(frameBuffer);
        }
    }
}
