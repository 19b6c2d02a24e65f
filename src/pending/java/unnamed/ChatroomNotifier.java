package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Per account: keeps the unread totals of the chat list and tells the list screens when the
 * chatrooms changed. Changes made between beginBatch and endBatch are told once at the end.
 */
public class ChatroomNotifier {
    public static final ChatroomNotifier[] instances = new ChatroomNotifier[3];

    public final int accountId;
    public boolean enabled;
    public int unreadCount;
    public int unreadChats;
    public int batchDepth;
    public boolean pendingDispatch;
    public int pendingEventType;

    public ChatroomNotifier(int accountId) {
        this.accountId = accountId;
    }

    public static ChatroomNotifier getInstance(int accountId) {
        ChatroomNotifier notifier = instances[accountId];
        if (notifier == null) {
            synchronized (ChatroomNotifier.class) {
                notifier = instances[accountId];
                if (notifier == null) {
                    notifier = new ChatroomNotifier(accountId);
                    instances[accountId] = notifier;
                }
            }
        }
        return notifier;
    }

    public static ChatroomNotifier forAccount(int accountId) {
        return getInstance(accountId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            refresh(false);
        }
    }

    public int getNotificationCount() {
        return unreadChats;
    }

    /**
     * Recounts the unread messages and chats; with notify the list screens hear of it.
     */
    public void refresh(boolean notify) {
        int messages = 0;
        int chats = 0;
        for (ChatroomModel chatroom : ChatroomManager.getInstance(accountId).chatrooms.values()) {
            if (chatroom.unreadCount > 0) {
                messages += chatroom.unreadCount;
                chats++;
            }
        }
        unreadCount = messages;
        unreadChats = chats;
        if (notify) {
            dispatchEvent(0);
        }
    }

    public void clearChatroom(long chatroomId) {
        refresh(true);
    }

    public void beginBatch(int eventType) {
        batchDepth++;
    }

    public void endBatch(boolean notify) {
        if (batchDepth > 0) {
            batchDepth--;
        }
        if (batchDepth == 0 && notify && pendingDispatch) {
            pendingDispatch = false;
            dispatchEvent(pendingEventType);
        }
    }

    public void dispatchEvent(int eventType) {
        if (!enabled) {
            return;
        }
        if (batchDepth > 0) {
            pendingDispatch = true;
            pendingEventType = eventType;
            return;
        }
        SmsApp.postEventIfActive(accountId, new Changed(accountId, eventType));
    }

    /**
     * Posted when the chatrooms of an account changed; eventType tells what kind of change.
     */
    public static class Changed {
        public final int accountId;
        public final int eventType;

        public Changed(int accountId, int eventType) {
            this.accountId = accountId;
            this.eventType = eventType;
        }
    }
}
