/*
 * Starts an outgoing WebRTC call from a call message when the call manager is in a call but has no
 * local SDP yet. It skips expired messages and builds a STUN and a TURN server from the call's
 * address and port, with TURN using the call's credentials. It records the peer and message id,
 * creates the peer connection and an offer, pauses voice playback and posts call events. Any
 * exception ends the call if one is active.
 */
package unnamed;

import android.util.Pair;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.model.MsgCallModel;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;

import org.webrtc.PeerConnection;

public final class StartCallTask implements Runnable {
    public final SignalingHandler holder;
    public final MessageModel message;
    public final MsgCallModel callModel;

    public StartCallTask(SignalingHandler holder, MessageModel message, MsgCallModel callModel) {
        this.holder = holder;
        this.message = message;
        this.callModel = callModel;
    }

    @Override
    public final void run() {
        SignalingHandler this$0 = holder;
        MessageModel message = this.message;
        MsgCallModel call = callModel;
        // Expired messages are dropped before any call state is touched.
        if (MessageController.getInstance(this$0.accountId).isMessageExpired(message)) {
            return;
        }
        try {
            if (WebRtcCallManager.isInCall()) {
                WebRtcCallManager mgr = WebRtcCallManager.instance;
                // A null localSdp is the only case that builds a connection, so a repeat of this
                // task for a call that already has one does nothing.
                if (mgr.localSdp == null) {
                    String stunUrl = call.address + ":" + call.port;
                    String turnUrl = call.address + ":" + call.port;
                    String username = call.fromUsername;
                    String passwd = call.fromPassword;

                    ArrayList<PeerConnection.IceServer> links = new ArrayList<>();
                    // Both servers use the same address and port, so host "h" with port 3478 gives
                    // "stun:h:3478" and "turn:h:3478".
                    PeerConnection.IceServer stun = PeerConnection.IceServer
                            .builder("stun:" + stunUrl)
                            .createIceServer();

                    // Only the TURN entry carries username and password; STUN has no credentials.
                    PeerConnection.IceServer turn = PeerConnection.IceServer
                            .builder("turn:" + turnUrl)
                            .setUsername(username)
                            .setPassword(passwd)
                            .createIceServer();

                    links.add(stun);
                    links.add(turn);

                    // The ICE server list and the message key are assigned before
                    // createPeerConnection and createOffer run.
                    mgr.iceServers = links;
                    WebRtcCallManager mgr2 = WebRtcCallManager.instance;
                    long peerId = message.to;
                    long messageId = message.serverId;
                    // The key pairs the message's recipient id with its server id.
                    mgr2.messageKey = new Pair<>(peerId, messageId);
                    boolean hidden = AccountSettings.isGlobalHidden();
                    // The account-wide hidden setting is read at this point and passed into peer
                    // connection creation.
                    WebRtcCallManager.instance.createPeerConnection(hidden);
                    WebRtcCallManager.instance.createOffer();
                    if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                        VoiceMessagePlayer.getInstance().pausePlayback();
                    }
                    SmsApp.postEventIfActive(this$0.accountId, new CallStateEvent(CallStateEvent.Action.started));
                    SmsApp.postEventIfActive(this$0.accountId, new CallEvent());
                }
            }
        } catch (Exception e) {
            // Cleanup runs only when the manager still reports an active call.
            if (WebRtcCallManager.isInCall()) {
                WebRtcCallManager.instance.endCall();
            }
        }
    }
}
