/*
 * Decodes the candidate list carried in a signalling message and adds each entry to the active
 * call. Nothing happens when no call is running or the message lacks "candidates". Unlike the bye
 * and offer handlers, it does not check whether the message has expired.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * ICE candidates the peer sent through the chat server are handed to the call.
 */
public final class HandleIceCandidateTask implements Runnable {
    public final SignalingHandler handler;
    public final MessageModel message;
    public final JSONObject data;

    public HandleIceCandidateTask(SignalingHandler handler, MessageModel message, JSONObject data) {
        this.handler = handler;
        this.message = message;
        this.data = data;
    }

    @Override
    public final void run() {
        if (!WebRtcCallManager.isInCall() || !data.has("candidates")) {
            return;
        }
        try {
            // The "candidates" value is itself a JSON string, decoded through the job queue's
            // fromJson into IceCandidateData objects. A parse error is only printed and the call
            // goes on; a null result adds nothing.
            List<IceCandidateData> candidates = SmsApp.getJobQueue().fromJson(data.getString("candidates"),
                    new TypeToken<ArrayList<IceCandidateData>>() {}.type);
            if (candidates != null) {
                for (IceCandidateData candidate : candidates) {
                    WebRtcCallManager.instance.addIceCandidate(candidate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
