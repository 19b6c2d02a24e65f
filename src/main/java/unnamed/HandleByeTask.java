/*
 * Handles a hang-up message from the peer. Only an unexpired message has any effect, and only
 * while a call is running. The call status is updated, the call is ended, and an ended
 * CallStateEvent is posted on the image loader's event bus.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

/**
 * The peer hung up: the call in progress ends.
 */
public final class HandleByeTask implements Runnable {
    public final SignalingHandler handler;
    public final MessageModel message;
    public final JSONObject data;

    public HandleByeTask(SignalingHandler handler, MessageModel message, JSONObject data) {
        this.handler = handler;
        this.message = message;
        this.data = data;
    }

    @Override
    public final void run() {
        // An expired hang-up is ignored completely, and any current call keeps running.
        if (MessageController.getInstance(handler.accountId).isMessageExpired(message)) {
            return;
        }
        if (WebRtcCallManager.isInCall()) {
            // optString falls back to the current status, so a message without "status" leaves the
            // status unchanged before endCall runs.
            WebRtcCallManager.instance.callStatus = data.optString("status", WebRtcCallManager.instance.callStatus);
            WebRtcCallManager.instance.endCall();
            SmsApp.getImageLoader().post(new CallStateEvent(CallStateEvent.State.ended));
        }
    }
}
