package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Subscribes to the message's MQTT topic and, when flag is set, reports the message as viewed. It
 * does this only while connected, for live messages with a server id and a positive state, in
 * chatrooms that are not hidden.
 */
public final class MessageTopicSubscribeTask implements Runnable {
    public final MessageController owner;
    public final MessageModel message;
    public final ChatroomModel chatroom;
    public final Boolean flag;

    @Override
    public final void run() {
        MessageController msgController = owner;
        MessageModel message = this.message;
        ChatroomModel chatroom = this.chatroom;
        Boolean flag = this.flag;

        if ((ConnectionManager.getInstance(msgController.accountId)).getConnectionState(AccountSession.getInstance(msgController.accountId).getUserId()) == ConnectionState.CONNECTED && !"deleted".equalsIgnoreCase(message.msgType) && !chatroom.hidden && message.serverId > 0L && message.state > 0) {
            // Subscriptions are made only for chatrooms without members or for channels.
            if (chatroom.memberCount <= 0 || chatroom.isChannel) {
                if (!chatroom.isGroup) {
                    // Direct topic path, for example "u/12/34/900" for user 12, peer 34 and server
                    // id 900.
                    String path = StringHelpers.newBuilderString("u/").append(AccountSession.getInstance(msgController.accountId).getUserId()).append("/").append(chatroom.peerId).append("/").append(message.serverId).toString();
                    SubscriptionManager.getInstance(msgController.accountId).subscribe(path);


                    // Avoids recording the same topic twice on the chatroom.
                    if (!chatroom.getSubscriptions().contains(path)) {
                        chatroom.addSubscription(path);
                    }

                } else {

                    // Group topic path, for example "g/7/900" for group 7 and server id 900.
                    String path = StringHelpers.newBuilderString("g/").append(chatroom.groupId).append("/").append(message.serverId).toString();
                    SubscriptionManager.getInstance(msgController.accountId).subscribe(path);

                    if (!chatroom.getSubscriptions().contains(path)) {
                        chatroom.addSubscription(path);
                    }
                }
            }

            // Unboxes flag, so a null flag throws here. Only unviewed messages, with viewStatus 0,
            // are reported.
            if (flag && message.view == 0) {
                // Forwarded messages in direct chats use viewMessage, and its failures are
                // ignored. All other cases send the viewed event.
                if (!chatroom.isGroup && !TextUtils.isEmpty(message.forwardData)) {
                    try {
                        ChatCommandSender.getInstance(msgController.accountId).viewMessage(String.valueOf(message.serverId), chatroom.peerId, chatroom.groupId);
                    } catch (Exception e) {
                    }
                } else {
                    ChatCommandSender.getInstance(msgController.accountId).sendViewedEvent(String.valueOf(message.serverId), String.valueOf(chatroom.groupId));
                }
            }
        }
    }

    public MessageTopicSubscribeTask(MessageController messageController, MessageModel messageModel, ChatroomModel chatroomModel, Boolean boolean0) {
        this.owner = messageController;
        this.message = messageModel;
        this.chatroom = chatroomModel;
        this.flag = boolean0;
    }
}
