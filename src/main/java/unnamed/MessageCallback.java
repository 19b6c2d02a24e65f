/*
 * Callback for a contact lookup made while handling a signaling message: on success it sets the
 * found user's admin flag in the chat room named by the message's recipient, taking the flag from
 * the JSON field "admin". A null contact is ignored; failures go to EventHandlers.handleEvent.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageCallback implements ContactCallback {
    public final SignalingHandler owner;
    public final MessageModel message;
    public final JSONObject json;

    @Override
    public final void onSuccess(final UserContact userContact) {
        if (userContact == null) {
            return;
        }
        final MessageModel messageModel2 = this.message;
        final JSONObject jsonObject = this.json;
        try {
            ChatroomManager.getInstance(this.owner.accountId)
                    .setAdmin(messageModel2.to, userContact.getUserId(), jsonObject.getBoolean("admin"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(final ApiResult apiResult) {
        EventHandlers.handleEvent(this, apiResult);
    }

    public MessageCallback(final SignalingHandler owner, final MessageModel message, final JSONObject json) {
        this.owner = owner;
        this.message = message;
        this.json = json;
    }
}
