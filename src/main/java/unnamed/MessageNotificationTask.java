/*
 * Decides whether and how to post an update for an incoming message. It checks whether the current
 * user is mentioned, looks up the target chatroom, and picks a mode. The mode is 0 when the
 * chatroom has unread messages, 1 for a group, and 2 otherwise. A mention posts with the flag true
 * and bypasses every setting and the mute state. Any other message posts with the flag false, and
 * only after the account settings, foreground state and mute state allow it. Exceptions end the
 * task without posting.
 */
package unnamed;

import com.pelbenix.messenger.app.CheckForeground;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

public class MessageNotificationTask implements Runnable {
    public final ChatroomManager notifier;
    public final MessageModel message;

    /**
     * The ChatroomManager provides the account id and the chatroom lookup. It is also passed back
     * into postChatroomUpdate.
     */
    public MessageNotificationTask(ChatroomManager notifier, MessageModel message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void run() {
        ChatroomModel chatroom;
        boolean isInsideChatroom = false;
        try {
            if (message.mention != null) {
                // Scans the mention array for the session's user id and stops at the first match.
                // A null array leaves the flag false.
                for (int i = 0; i < message.mention.length(); i++) {
                    if (message.mention.getInt(i) == AccountSession.getInstance(notifier.accountId).getUserId()) {
                        isInsideChatroom = true;
                        break;
                    }
                }
            }
            chatroom = notifier.getChatroom(message.to);
            if (isInsideChatroom) {
                // The mode is chosen the same way on both paths: a positive unread count first,
                // then the group flag.
                if (chatroom.unread.count > 0) {
                    ChatroomManager.postChatroomUpdate(notifier, 0, message, chatroom, true);
                } else if (chatroom.isGroup) {
                    ChatroomManager.postChatroomUpdate(notifier, 1, message, chatroom, true);
                } else {
                    ChatroomManager.postChatroomUpdate(notifier, 2, message, chatroom, true);
                }
            } else {
                boolean vibrate = AccountSettings.getInstance(notifier.accountId).isInAppVibrateEnabled();
                boolean preview = AccountSettings.getInstance(notifier.accountId).isShowPreviewEnabled();
                boolean sound = AccountSettings.getInstance(notifier.accountId).isMessageSoundEnabled();
                boolean member = AccountSettings.getInstance(notifier.accountId).isStickerVisible();
                // With this setting off, no non-mention update is posted at all.
                if (!AccountSettings.getInstance(notifier.accountId).isShowNameEnabled()) {
                    return;
                }
                // While the app is in the foreground, posting goes on only if isStickerVisible is
                // true.
                if (CheckForeground.getInstance().isInForeground() && !member) {
                    return;
                }
                if (chatroom.muted) {
                    return;
                }
                if (chatroom.unread.count > 0) {
                    // Each mode has its own gate. Mode 0 needs preview, mode 1 needs vibrate, and
                    // mode 2 needs sound.
                    if (!preview) {
                        return;
                    }
                    ChatroomManager.postChatroomUpdate(notifier, 0, message, chatroom, false);
                } else if (chatroom.isGroup) {
                    if (!vibrate) {
                        return;
                    }
                    ChatroomManager.postChatroomUpdate(notifier, 1, message, chatroom, false);
                } else {
                    if (!sound) {
                        return;
                    }
                    ChatroomManager.postChatroomUpdate(notifier, 2, message, chatroom, false);
                }
            }
        } catch (Exception ignore) {
        }
    }
}
