package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONObject;

/**
 * An answer this user sent from another device: the call was taken there, so it ends here.
 */
public final class SignalMessageTask implements Runnable {
    public final SignalingHandler handler;
    public final String[] topicParts;
    public final JSONObject data;

    public SignalMessageTask(SignalingHandler handler, String[] topicParts, JSONObject data) {
        this.handler = handler;
        this.topicParts = topicParts;
        this.data = data;
    }

    @Override
    public final void run() {
        if (!WebRtcCallManager.isInCall()) {
            return;
        }
        WebRtcCallManager.instance.endCall();
        SmsApp.getImageLoader().post(new CallStateEvent(CallStateEvent.State.ended));
    }
}
