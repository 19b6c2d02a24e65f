/*
 * Applies an admin flag from an incoming message to a chatroom once the contact lookup succeeds:
 * onSuccess uses the message's "to" id as the chatroom, the resolved contact's user id as the
 * member and the JSON "admin" boolean as the new state, under the handler's account.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdminStatusCallback implements ContactCallback {
    public final SignalingHandler callback;
    public final MessageModel message;
    public final JSONObject messageJson;

    public AdminStatusCallback(SignalingHandler webRtcManager, MessageModel messageModel, JSONObject jSONObject) {
        this.callback = webRtcManager;
        this.message = messageModel;
        this.messageJson = jSONObject;
    }

    @Override
    public final void onSuccess(UserContact userContact) {
        // A null contact means nothing to update, so the callback ends without touching the
        // chatroom.
        if (userContact == null) {
            return;
        }
        SignalingHandler webRtcManager = this.callback;
        MessageModel messageModel = this.message;
        JSONObject jSONObject = this.messageJson;
        try {
            // getBoolean throws JSONException when "admin" is missing or not a boolean; setAdmin
            // is then skipped and the trace is only printed.
            ChatroomManager.getInstance(webRtcManager.accountId).setAdmin(messageModel.to, userContact.getUserId(), jSONObject.getBoolean("admin"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiResult err) {
       // Failures are handed on to the shared event handlers together with this callback.
       EventHandlers.handleEvent(this, err);
    }

}
