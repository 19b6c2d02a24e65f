/*
 * Sets up a WebRTC call from a signalling message unless the message has expired or a call is
 * already running. It builds call settings from the topic and the JSON payload, plus a STUN server
 * and a TURN server from the call model's address, port and credentials. These are stored with the
 * message key on the shared WebRtcCallManager. It then starts the call, ringing, local tracks and
 * the peer connection in that order, starts the foreground call service and posts a CallEvent. On
 * any exception, a call already in progress is ended.
 */
package unnamed;

import android.content.Intent;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.model.MsgCallModel;
import com.pelbenix.messenger.call.rtc.WebRtcService;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

import java.util.ArrayList;

/**
 * Another user is calling: the call is set up as an incoming one, ringing, and the call service
 * shows it. A second call while one is going on is ignored.
 */
public final class RemoteConfigTask implements Runnable {
    public final SignalingHandler handler;
    public final MessageModel message;
    public final MsgCallModel callModel;
    public final String[] topicParts;
    public final JSONObject data;

    public RemoteConfigTask(SignalingHandler handler, MessageModel message, MsgCallModel callModel, String[] topicParts, JSONObject data) {
        this.handler = handler;
        this.message = message;
        this.callModel = callModel;
        this.topicParts = topicParts;
        this.data = data;
    }

    @Override
    public final void run() {
        // This check runs before any state on the manager changes.
        if (MessageController.getInstance(handler.accountId).isMessageExpired(message) || WebRtcCallManager.isInCall()) {
            return;
        }
        try {
            // Only type rtc_video makes a video call; a missing type counts as not video.
            boolean isVideo = "rtc_video".equals(data.optString("type"));
            CallSettings settings = new CallSettings();
            // topicParts[2] must parse as an int; a topic that is too short or not a number throws
            // and lands in the catch below.
            settings.versionCode = Integer.parseInt(topicParts[2]);
            settings.enabled = isVideo;
            settings.video = true;
            settings.priority = handler.accountId;
            settings.dataSaver = data.optBoolean("data_saver", false);

            ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
            // Both servers share one host and port, but only TURN gets the caller's username and
            // password; host h with port 3478 gives stun:h:3478 and turn:h:3478.
            iceServers.add(PeerConnection.IceServer.builder("stun:" + callModel.address + ":" + callModel.port).createIceServer());
            iceServers.add(PeerConnection.IceServer.builder("turn:" + callModel.address + ":" + callModel.port)
                    .setUsername(callModel.fromUsername).setPassword(callModel.fromPassword).createIceServer());

            // Settings, servers and the message key are all stored on the manager before any of
            // the start calls below.
            WebRtcCallManager manager = WebRtcCallManager.instance;
            manager.settings = settings;
            manager.iceServers = iceServers;
            manager.messageKey = new Pair<>(message.to, message.serverId);
            manager.startCall(SmsApp.appContext);
            manager.startOutgoingRinging(SmsApp.appContext); // rings (settings.video) and makes the factory the tracks come from
            manager.createLocalTracks();
            manager.createPeerConnection(AccountSettings.isGlobalHidden());

            // The currentUserId extra carries settings.versionCode, the number parsed from the
            // topic.
            Intent serviceIntent = new Intent(SmsApp.appContext, WebRtcService.class);
            serviceIntent.setAction("start");
            serviceIntent.putExtra("isVideo", isVideo);
            serviceIntent.putExtra("currentUserId", settings.versionCode);
            serviceIntent.putExtra("INCOMING", true);
            serviceIntent.putExtra("currentAccount", handler.accountId);
            // From Android 8 on, a service started from the background must be a foreground
            // service; below that, ContextCompat falls back to startService.
            ContextCompat.startForegroundService(SmsApp.appContext, serviceIntent);
            SmsApp.postEventIfActive(handler.accountId, new CallEvent());
        } catch (Exception e) {
            // If isInCall is false, the exception is dropped and nothing is ended.
            if (WebRtcCallManager.isInCall()) {
                WebRtcCallManager.instance.endCall();
            }
        }
    }
}
