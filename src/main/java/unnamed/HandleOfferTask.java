/*
 * Stores the caller's session description for the incoming call and adds any ICE candidates
 * bundled with the offer. If answerPending was set before the offer arrived, the call is accepted
 * right away. Any exception while parsing or accepting ends the call the way a hang-up does.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller's offer arrived for the incoming call: it is kept with its candidates, and the call
 * is answered at once if the user already accepted it.
 */
public final class HandleOfferTask implements Runnable {
    public final SignalingHandler handler;
    public final MessageModel message;
    public final String[] topicParts;
    public final JSONObject data;

    public HandleOfferTask(SignalingHandler handler, MessageModel message, String[] topicParts, JSONObject data) {
        this.handler = handler;
        this.message = message;
        this.topicParts = topicParts;
        this.data = data;
    }

    @Override
    public final void run() {
        if (MessageController.getInstance(handler.accountId).isMessageExpired(message)) {
            return;
        }
        WebRtcCallManager manager = WebRtcCallManager.instance;
        // A non-null localSdp means an offer was already taken, so a repeated offer cannot replace
        // the first one.
        if (!WebRtcCallManager.isInCall() || manager.localSdp != null) {
            return;
        }
        try {
            if (data.has("data_saver") && manager.settings != null) {
                // The OR lets the peer turn data saver on but never off: an already enabled local
                // setting stays enabled.
                manager.settings.dataSaver |= data.getBoolean("data_saver");
            }
            // localSdp is assigned before the candidates are parsed. A failure in the candidates
            // therefore leaves localSdp set while the catch ends the call.
            manager.localSdp = SmsApp.getJobQueue().fromJson(data.getString("description"), SdpWrapper.class);
            if (data.has("candidates")) {
                List<IceCandidateData> candidates = SmsApp.getJobQueue().fromJson(data.getString("candidates"),
                        new TypeToken<ArrayList<IceCandidateData>>() {}.type);
                if (candidates != null) {
                    for (IceCandidateData candidate : candidates) {
                        manager.addIceCandidate(candidate);
                    }
                }
            }
            // The flag is cleared before acceptCall, so the pending answer is used only once.
            if (manager.answerPending) {
                manager.answerPending = false;
                manager.acceptCall();
            }
        } catch (Exception e) {
            // Ending the call and posting the ended event together mirrors HandleByeTask, so a bad
            // offer leaves no half-open call.
            manager.endCall();
            SmsApp.getImageLoader().post(new CallStateEvent(CallStateEvent.State.ended));
        }
    }
}
