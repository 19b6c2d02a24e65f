/*
 * Processes an incoming signaling payload for a WebRTC call that has not yet received a remote
 * description. Expired messages are dropped first. A payload whose topic names this user as
 * receiver goes to a SignalMessageTask on the call thread. Any other payload is applied as the
 * remote answer, in this order: device identifier, data-saver flag, session description, then ICE
 * candidates. Any failure ends the call and posts an ended CallStateEvent.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.util.List;

import org.json.JSONObject;

public final class PushMessageTask implements Runnable {
    public final SignalingHandler messageHandler;
    public final MessageModel message;
    public final JSONObject data;

    public PushMessageTask(SignalingHandler messageHandler, MessageModel message, JSONObject data) {
        this.messageHandler = messageHandler;
        this.message = message;
        this.data = data;
    }

    @Override
    public final void run() {
        SignalingHandler messageHandler = this.messageHandler;
        MessageModel message = this.message;
        JSONObject data = this.data;
        if (MessageController.getInstance(messageHandler.accountId).isMessageExpired(message)) {
            return;
        }
        try {
            // Outside a call, or once remoteSdp is set, the payload is ignored without error.
            if (WebRtcCallManager.isInCall() && WebRtcCallManager.instance.remoteSdp == null) {
                String topic = data.getString("topic");
                // The topic is split on slashes and its third segment is the receiver id; for
                // example, "x/y/42" gives "42". Fewer than three segments, or a non-numeric id,
                // throws and ends the call.
                String[] params = topic.split("/");
                String receiver = params[2];
                int userId = AccountSession.getInstance(messageHandler.accountId).getUserId();
                if (Integer.parseInt(receiver) == userId) {
                    WebRtcCallManager.callThread.postDelayed(new SignalMessageTask(messageHandler, params, data), 0L);
                    return;
                }

                if (data.has("deviceIdentifier")) {
                    // If a remote device is already known, the whole answer is dropped, not just
                    // the identifier.
                    if (WebRtcCallManager.instance.getRemoteDevice() != null) {
                        return;
                    }
                    WebRtcCallManager callManager = WebRtcCallManager.instance;
                    String deviceIdentifier = data.getString("deviceIdentifier");
                    callManager.runOnSignalThread(new DeviceIdentifierTask(callManager, deviceIdentifier));
                }

                // Once dataSaver is true locally it stays true; otherwise the payload's value
                // replaces it.
                if (!WebRtcCallManager.instance.settings.dataSaver && data.has("data_saver"))
                    WebRtcCallManager.instance.settings.dataSaver = data.getBoolean("data_saver");

                SdpWrapper sdp = SmsApp.getJobQueue().fromJson(data.getString("description"), SdpWrapper.class);
                // The answer is applied before any candidates are added, so the connection already
                // has a remote description when candidates arrive.
                WebRtcCallManager.instance.setRemoteAnswer(sdp);

                if (data.has("candidates")) {
                    List<IceCandidateData> candidates = SmsApp.getJobQueue().fromJson(data.getString("candidates"), new TypeToken<List<IceCandidateData>>() {}.type);
                    for (int i = 0; i < candidates.size(); i++) {
                        WebRtcCallManager.instance.addIceCandidate(candidates.get(i));
                    }
                }
            }
        } catch (Exception e) {
            WebRtcCallManager.instance.endCall();
            SmsApp.getImageLoader().post(new CallStateEvent(CallStateEvent.State.ended));
        }
    }
}
