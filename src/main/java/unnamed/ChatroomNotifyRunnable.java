/*
 * Posts per-folder unread-count events for one chatroom, then dispatches the stored event type
 * through ChatroomNotifier. The dispatch depends on two account visibility settings. run walks the
 * ChatRoomRegistry items while holding that item list's monitor and keeps only ids found in the
 * account's active folders. For each kept id, it decides from the chatroom's flags and unread
 * count whether to post an UnreadCountEvent. After the loop, dispatchEvent runs only when the
 * photo and contacts settings and the unread count line up.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

public class ChatroomNotifyRunnable implements Runnable {
    public final ChatroomNotifier dispatcher;
    public final long chatroomId;
    public final int eventType;

    public ChatroomNotifyRunnable(ChatroomNotifier dispatcher, long chatroomId, int eventType) {
        this.dispatcher = dispatcher;
        this.chatroomId = chatroomId;
        this.eventType = eventType;
    }

    /** The refresh of a group's chat that ChatroomNotifyTask throttles. */
    public ChatroomNotifyRunnable(ChatroomManager manager, boolean refreshOnly, long groupId, boolean notifyRemove) {
        // Resolves the notifier from the manager's account and the chatroom id from the group id,
        // with event type 0.
        this(ChatroomNotifier.getInstance(manager.accountId), manager.getChatroomIdByGroupId(groupId), 0);
    }

    @Override
    public void run() {
        // Holding the item list's monitor means the size check and get(i) in the loop run under
        // one lock; the size is re-read on every pass.
        synchronized (ChatRoomRegistry.getInstance(dispatcher.accountId).items) {
            for (int i = 0; i < ChatRoomRegistry.getInstance(dispatcher.accountId).items.size(); i++) {
                long group = ChatRoomRegistry.getInstance(dispatcher.accountId).items.get(i).id;

                // Only ids that are keys in activeFolders are handled, and id 2 is skipped.
                if (ChatroomManager.getInstance(dispatcher.accountId).activeFolders.containsKey(group) && group != 2) {

                    ChatroomModel chatroomModel = ChatroomManager.getInstance(dispatcher.accountId).getChatroom(chatroomId);
                    // A chatroom with chatId 0 returns from run entirely, so the visibility
                    // dispatch below is skipped as well.
                    if (chatroomModel.chatId == 0) return;

                    // Ids that containsId reports get a fixed rule each. For example, id 6 posts
                    // only when unreadCount > 0, while ids 4 and 5 post only when it is 0.
                    if (ChatRoomRegistry.containsId(group)) {

                        if (group == 1) {
                            SmsApp.postEventIfActive(dispatcher.accountId, new UnreadCountEvent(group));
                        }
                        if (group == 6 && chatroomModel.unreadCount > 0) {
                            SmsApp.postEventIfActive(dispatcher.accountId, new UnreadCountEvent(group));
                        }

                        if (group == 3 && !chatroomModel.isChannel && !chatroomModel.isGroup) {
                            SmsApp.postEventIfActive(dispatcher.accountId, new UnreadCountEvent(group));
                        }

                        if (group == 4 && chatroomModel.isGroup && !chatroomModel.isChannel && chatroomModel.unreadCount == 0) {
                            SmsApp.postEventIfActive(dispatcher.accountId, new UnreadCountEvent(group));
                        }
                        if (group == 5 && chatroomModel.isChannel && chatroomModel.unreadCount == 0) {
                            SmsApp.postEventIfActive(dispatcher.accountId, new UnreadCountEvent(group));
                        }

                    } else if (!ChatRoomRegistry.containsId(group)) {

                        List<Long> chatIds = ChatRoomRegistry.getInstance(dispatcher.accountId).getConversationIds(group);
                        Long chatId = chatroomModel.chatId;
                        if (chatIds.contains(chatId)) {
                            SmsApp.postEventIfActive(dispatcher.accountId, new UnreadCountEvent(group));
                        }
                    }

                }
            }
        }

        // Both settings on always dispatches. Photo alone needs unreadCount > 0, contacts alone
        // needs unreadCount == 0, and neither setting on never dispatches.
        boolean photoVisible = AccountSettings.getInstance(dispatcher.accountId).isPhotoVisible();
        boolean contactsVisible = AccountSettings.getInstance(dispatcher.accountId).isContactsVisible();
        if (contactsVisible && photoVisible) {
            dispatcher.dispatchEvent(eventType);
        } else if (photoVisible && ChatroomManager.getInstance(dispatcher.accountId).getChatroom(chatroomId).unreadCount > 0) {
            dispatcher.dispatchEvent(eventType);
        } else {
            if (contactsVisible && ChatroomManager.getInstance(dispatcher.accountId).getChatroom(chatroomId).unreadCount == 0) {
                dispatcher.dispatchEvent(eventType);
            }

        }
    }
}
