/*
 * Recounts each chat folder's unread total for the fragment's account by summing the unread counts
 * of the chats listed under that folder. A changed sum is stored on the folder, and an
 * UnreadCountEvent carrying the folder id is posted through SmsApp. It runs as a plain Runnable on
 * whatever thread the caller chooses.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;

public final class ChatListDataListener implements Runnable {
    public final ChatListFragment fragment;

    public ChatListDataListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int accountId = fragment.accountId;
        ChatroomManager manager = ChatroomManager.getInstance(accountId);
        ChatRoomRegistry registry = ChatRoomRegistry.getInstance(accountId);
        ArrayList<ChatMessage> categories;
        // Copies the folder list while holding its lock, so the loop below walks a fixed list
        // without keeping the lock.
        synchronized (registry.items) {
            categories = new ArrayList<>(registry.items);
        }
        for (ChatMessage category : categories) {
            int unread = 0;
            // Walks a copy of the folder's chat ids; an id with no chat (null) adds nothing.
            for (Long chatroomId : new ArrayList<>(manager.getCategoryList(category.id))) {
                ChatroomModel chatroom = manager.getChatroom(chatroomId);
                if (chatroom != null) {
                    unread += chatroom.unreadCount;
                }
            }
            // Writes and announces only a changed total, for example chats with 2 and 3 unread
            // giving 5 against a stored 4.
            if (category.unreadCount != unread) {
                category.unreadCount = unread;
                SmsApp.postEventIfActive(accountId, new UnreadCountEvent(category.id));
            }
        }
    }
}
