/*
 * Sends a string to the peer over the call's WebRTC data channel, encoded as UTF-8 and marked as
 * non-binary.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.webrtc.DataChannel;

public final class SendDataRunnable implements Runnable {
    public final WebRtcCallManager callManager;
    public final String message;

    public SendDataRunnable(WebRtcCallManager callManager, String message) {
        this.callManager = callManager;
        this.message = message;
    }

    @Override
    public final void run() {
        // When no call is active or the channel is null, the message is dropped without an error.
        if (WebRtcCallManager.isInCall() && this.callManager.dataChannel != null) {
            ByteBuffer buffer = ByteBuffer.wrap(this.message.getBytes(Charset.forName("UTF-8")));
            DataChannel.Buffer dataBuffer = new DataChannel.Buffer(buffer, false);
            this.callManager.dataChannel.send(dataBuffer);
        }
    }
}
