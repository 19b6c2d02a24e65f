/*
 * Sends an edit for an existing message. run copies to, id and serverId into a new "edit" model
 * and derives its msgData and description from the original message type. It then registers the
 * listener under a random attempt id and queues a ChatActionJob on the account's job manager. The
 * listener's onSuccess fires right after queuing, not after the job runs; any exception is logged
 * instead.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public final class EditMessageRunnable implements Runnable {
    public final MessageController chatAdapter;
    public final MessageModel message;
    public final String text;
    public final boolean plainText;
    public final MessageController.MessageListener listener;
    public final String extra;

    @Override
    public final void run() {
        MessageController chatAdapter = this.chatAdapter;
        MessageModel message = this.message;
        String text = this.text;
        boolean plainText = this.plainText;
        MessageController.MessageListener listener = this.listener;
        String extra = this.extra;

        try {
            MessageModel model = new MessageModel();
            model.to = message.to;
            model.id = message.id;
            model.serverId = message.serverId;
            model.updateMsgType("edit");
            model.topic = chatAdapter.getChatroomKey(
                    ChatroomManager.getInstance(chatAdapter.accountId)
                            .getChatroom(message.to)
            );

            // Type names are compared ignoring case; a null msgType matches none and reaches the
            // last branch, which parses msgData as JSON.
            if ("msgText".equalsIgnoreCase(message.msgType)) {
                model.setMsgData(text);
                model.setDescription(null);
            } else if ("msgLocation".equalsIgnoreCase(message.msgType)) {
                // Location edits replace the whole payload with the text when plainText is set;
                // otherwise only the JSON "desc" field and the description change.
                if (plainText) {
                    model.setMsgData(text);
                    model.setDescription(null);
                } else {
                    // Parsing the original msgData keeps its other JSON fields; only "desc" is
                    // overwritten or added.
                    JSONObject msgDataJson = new JSONObject(message.msgData);
                    msgDataJson.put("desc", text);
                    model.setDescription(text);
                    model.setMsgData(msgDataJson.toString());
                }
            } else if ("msgLive".equalsIgnoreCase(message.msgType)) {
                // Live messages get the new "desc" in their JSON but keep the original
                // description.
                JSONObject msgDataJson = new JSONObject(message.msgData);
                msgDataJson.put("desc", text);
                model.setMsgData(msgDataJson.toString());
                model.setDescription(message.description);
            }else {
                JSONObject msgDataJson = new JSONObject(message.msgData);
                msgDataJson.put("desc", text);
                model.setDescription(text);
                model.setMsgData(msgDataJson.toString());
            }

            // nextInt(10000000) yields 0 to 9999999, so ids range from "10" to "10000009"; a draw
            // of 0 gives "10".
            String randomAttemptId = String.valueOf(chatAdapter.random.nextInt(10000000) + 10);
            PendingCommandStore.getInstance(chatAdapter.accountId)
                    .pendingCommands
                    .put(randomAttemptId, listener);
            model.selectedOpengraph = extra;

            // Mentions are extracted only for non-empty text in a group that is not a channel.
            if (!TextUtils.isEmpty(text) && ChatroomManager.getInstance(chatAdapter.accountId)
                    .getChatroom(message.to).isGroup && !ChatroomManager
                    .getInstance(chatAdapter.accountId)
                    .getChatroom(message.to).isChannel) {
                model.mention = AppUtils.extractMentions(chatAdapter.accountId, text);
            }

            JobManagerProvider.getInstance(chatAdapter.accountId)
                    .getJobManager(JobManagerProvider.getInstance(chatAdapter.accountId).queueName)
                    .addJobInBackground(new ChatActionJob(
                            chatAdapter.accountId,
                            chatAdapter.serialize(model),
                            model.topic,
                            model.msgType,
                            model.serverId,
                            ChatroomManager.getInstance(chatAdapter.accountId).currentChatroomId,
                            randomAttemptId
                    ));

            if (listener != null)
                listener.onSuccess(message, false);

        } catch (Exception e) {
            Object appUtils = AppUtils.instance;
            AppUtils.logException(new Exception(
                    "editMessage -> Error : \n\n*****"
                            + (e != null ? e.getMessage() : "e.getMessage is null")
            ));
        }
    }

    public EditMessageRunnable(MessageController chatAdapter, MessageModel message, String text, boolean plainText, MessageController.MessageListener listener, String extra) {
        this.chatAdapter = chatAdapter;
        this.message = message;
        this.text = text;
        this.plainText = plainText;
        this.listener = listener;
        this.extra = extra;
    }

}
