package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Handles one incoming message for the open chat while holding the message list lock.
 */
public final class IncomingMessageRunnable implements Runnable {
    public final MessageSender chatFragment;

    public final MessageModel message;

    public final boolean[] handled;

    @Override
    public final void run() {
        MessageSender chatFragment = this.chatFragment;
        MessageModel message = this.message;
        boolean[] handled = this.handled;
        // Locks the message list so adding and the emptiness check are not interleaved with other
        // changes.
        synchronized (chatFragment.controller.messages) {
            try {
                message.currentAccount = chatFragment.controller.accountId;
                chatFragment.controller.updateLatestId(message.serverId);
                AppExecutors.mainThread.postDelayed(new MessageProcessTask(chatFragment, message), 0);

                // Mentions are recorded only for groups that are not channels.
                if (message.mention != null && ChatroomManager.getInstance(chatFragment.controller.accountId).currentChatroom.isGroup
                        && !ChatroomManager.getInstance(chatFragment.controller.accountId).currentChatroom.isChannel) {
                    ChatroomManager.getInstance(chatFragment.controller.accountId).currentChatroom.mentions.addMention(
                            chatFragment.controller.accountId, message.mention, AccountSession.getInstance(chatFragment.controller.accountId).getUserId(), message.serverId,
                            ChatroomManager.getInstance(chatFragment.controller.accountId).currentChatroomId);
                }

                // When the list is not scrolled to the end, the message is not added, and only an
                // event for another sender's message is posted.
                if (ChatroomManager.getInstance(chatFragment.controller.accountId).currentChatroomId > 0L && !chatFragment.controller.messages.isEmpty() && chatFragment.controller.getScrollPosition()
                        != ScrollPosition.END) {
                    if (message.from.id != AccountSession.getInstance(chatFragment.controller.accountId).getUserId()) {
                        SmsApp.postEventIfActive(chatFragment.controller.accountId, new LongValue(message.from.id));
                    }
                    long latestMessageId = chatFragment.controller.latestMessageId;
                    chatFragment.controller.getLastMessage();
                    long lastSyncId = ChatroomManager.getInstance(chatFragment.controller.accountId).currentChatroom.lastSyncId;
                } else {
                    // Otherwise the message is prepared, notified and added to the list.
                    int size = chatFragment.controller.messages.size();
                    chatFragment.controller.prepareMessage(message);
                    AppUtils.showNotification(chatFragment.controller.accountId, message);
                    chatFragment.controller.addMessage(message, true);
                    int size2 = chatFragment.controller.messages.size();
                }
                // Seen status is sent only for messages from other users, and only while the
                // manager is ready and the screen is on.
                if (message.from.id != AccountSession.getInstance(chatFragment.controller.accountId).getUserId()) {
                    if (ChatroomManager.getInstance(chatFragment.controller.accountId).ready && SmsApp.screenOn) {
                        if (!ChatroomManager.getInstance(chatFragment.controller.accountId).currentChatroom.isGroup
                                && !ChatroomManager.getInstance(chatFragment.controller.accountId).currentChatroom.isChannel) {
                            chatFragment.controller.sendSeenStatus(message.to, message.serverId,
                                    ChatroomManager.getInstance(chatFragment.controller.accountId).getChatroom(message.to).unreadCount, false);
                        } else {
                            chatFragment.controller.sendSeenStatus(message.to, message.serverId, (int) message.to, true);
                        }
                        ChatroomManager.getInstance(chatFragment.controller.accountId).markReadAsync(message.to, message.serverId);
                    } else if (handled != null && handled.length == 0 && message.to > 0L) {
                        if (message.type == 1 || message.type == 3) {
                            ChatroomManager.getInstance(chatFragment.controller.accountId).getChatroom(message.to).updateUnreadCount(chatFragment.controller.accountId, 1);
                        }
                    }
                }

                ChatroomManager.getInstance(chatFragment.controller.accountId).updateMessageAsync(message.to, message, false);
            } catch (Exception e) {
            }
        }
    }

    public IncomingMessageRunnable(MessageSender chatFragment, MessageModel message, boolean[] handled) {
        this.chatFragment = chatFragment;
        this.message = message;
        this.handled = handled;
    }
}
