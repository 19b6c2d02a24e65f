/*
 * Re-sends a signaling message only while the account's connection is CONNECTED. It parses the
 * stored JSON and, if the message has been tried fewer than 20 times, writes deliveryTryTime one
 * higher into the payload. The updated payload is passed to a new SignalingHandler with the same
 * account and send key.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public final class RetrySendTask implements Runnable {
    public final SignalingHandler sender;

    public final MessageModel message;

    public final String json;

    public final String sendKey;

    public RetrySendTask(SignalingHandler sender, String json, MessageModel message, String sendKey) {
        this.sender = sender;
        this.json = json;
        this.message = message;
        this.sendKey = sendKey;
    }

    @Override
    public final void run() {
        SignalingHandler handler = this.sender;
        String json = this.json;
        MessageModel messageModel = this.message;
        String sendKey = this.sendKey;
        if (ConnectionManager.getInstance(handler.accountId).getConnectionState(AccountSession.getInstance(handler.accountId).getUserId()) == ConnectionState.CONNECTED) {
            try {
                JSONObject payload = new JSONObject(json);
                int i = messageModel.deliveryTryTime;
                // Only the model's count is checked: at 19 the payload carries 20, and at 20
                // nothing is created.
                if (i < 20) {
                    payload.put("deliveryTryTime", i + 1);
                    new SignalingHandler(handler.accountId, sendKey, payload.toString(), true);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
