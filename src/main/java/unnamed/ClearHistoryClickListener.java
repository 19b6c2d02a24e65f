/*
 * Dialog button handler that clears a chatroom's history when the account is connected. It asks
 * ChatroomManager to clear up to the last message's serverId, queues a ChatActionJob carrying a
 * serialized "clear" message, then updates the chatroom. When the account is offline it only shows
 * a toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

public final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final ConversationAdapter host;
    public final ChatroomModel chatroom;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConversationAdapter conversationAdapter = this.host;
        ChatroomModel chatroomModel = this.chatroom;

        // Connectivity is checked per account, so nothing is cleared or queued while offline.
        if (AppUtils.isConnected(conversationAdapter.accountId)) {
            // This reads chatroom.lastMessage, so it must be non-null; the same serverId marks the
            // clear point for both the manager call and the queued message.
            ChatroomManager.getInstance(conversationAdapter.accountId).clearHistory(chatroomModel.lastMessage, chatroomModel.lastMessage.serverId);
            MessageModel messageModel = new MessageModel();
            messageModel.updateMsgType("clear");
            messageModel.serverId = chatroomModel.lastMessage.serverId;
            // The topic is the chatroom key, which ties the queued job to this chatroom.
            messageModel.topic = MessageController.getInstance(conversationAdapter.accountId).getChatroomKey(chatroomModel);
            try {
                // A failure while serializing or enqueuing is caught and printed, so the chatroom
                // update below still runs.
                JobManagerProvider.getInstance(conversationAdapter.accountId).getJobManager(JobManagerProvider.getInstance(conversationAdapter.accountId).queueName).addJobInBackground(new ChatActionJob(conversationAdapter.accountId, MessageController.getInstance(conversationAdapter.accountId).serialize(messageModel), messageModel.topic, messageModel.msgType, 0L));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            ChatroomManager.getInstance(conversationAdapter.accountId).getChatroom(chatroomModel.chatroomId).update(conversationAdapter.accountId, 0);
        } else {
            AppUtils.showToast(2131821743);
        }
    }

    public ClearHistoryClickListener(ConversationAdapter conversationAdapter, ChatroomModel chatroomModel) {
        this.host = conversationAdapter;
        this.chatroom = chatroomModel;
    }
}
