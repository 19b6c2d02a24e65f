package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Per-account count of unread chatrooms; tells the chat list (through the event bus) when
 * chatrooms change. Changes between beginBatch and endBatch are sent once.
 */
public class ChatroomNotifier {
    public static volatile ChatroomNotifier[] instances = new ChatroomNotifier[3];

    public final int accountId;
    public volatile int unreadCount;
    public boolean enabled;
    public int batchDepth;
    public boolean batchPending;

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

    public void refresh(boolean notify) {
        int unread = 0;
        for (ChatroomModel chatroom : ChatroomManager.getInstance(accountId).chatrooms.values()) {
            if (chatroom.unreadCount > 0 && !chatroom.muted) {
                unread++;
            }
        }
        unreadCount = unread;
        if (notify) {
            dispatchEvent(0);
        }
    }

    public int getNotificationCount() {
        return unreadCount;
    }

    public synchronized void beginBatch(int eventType) {
        batchDepth++;
    }

    public void endBatch(boolean notify) {
        boolean send;
        synchronized (this) {
            if (batchDepth > 0) {
                batchDepth--;
            }
            send = batchDepth == 0 && (notify || batchPending);
            if (batchDepth == 0) {
                batchPending = false;
            }
        }
        if (send) {
            refresh(true);
        }
    }

    public void clearChatroom(long chatroomId) {
        ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatroomId);
        if (chatroom != null) {
            chatroom.unreadCount = 0;
        }
        refresh(false);
        AppUtils.runOnUiThread(new ChatroomNotifyRunnable(this, chatroomId, 0));
    }

    public void dispatchEvent(int eventType) {
        synchronized (this) {
            if (batchDepth > 0) {
                batchPending = true;
                return;
            }
        }
        SmsApp.postEventIfActive(accountId, this);
    }
}
