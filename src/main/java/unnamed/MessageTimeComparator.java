/*
 * Orders chatroom ids newest-first by the date of each room's last message, which is looked up
 * through ChatroomManager. Each id is resolved in the opposite variable, so for example left date
 * 200 and right date 100 compare as 100 < 200, giving -1, and left sorts first. A null id sorts
 * before any non-null id, and two nulls compare equal.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.Comparator;

public final class MessageTimeComparator implements Comparator {

    public MessageTimeComparator(ChatroomManager messageStore) {
        this.messageStore = messageStore;
    }

    public final ChatroomManager messageStore;

    @Override
    public final int compare(Object obj, Object obj1) {
        ChatroomManager messageStore = this.messageStore;
        // Arguments must be Long; any other type throws ClassCastException.
        Long leftChatStoreId = (Long)obj;
        Long rightChatStoreId = (Long)obj1;
        messageStore.getClass();
        int result = 0;
        if (leftChatStoreId != null || rightChatStoreId != null) {
            if (leftChatStoreId != null && rightChatStoreId != null) {
                ChatroomModel leftChatStore = messageStore.getChatroom((rightChatStoreId));
                long leftInt = leftChatStore.lastMessage.date;
                ChatroomModel rightChatStore = messageStore.getChatroom((leftChatStoreId));
                long rightInt = rightChatStore.lastMessage.date;
                if (leftInt < rightInt) {
                    result = -1;
                } else if (leftInt == rightInt) {
                    result = 0;
                } else {
                    result = 1;
                }
            } else {
                if (rightChatStoreId == null) {
                    return 1;
                }
                if (leftChatStoreId == null) {
                    return -1;
                }
            }
        }
        return result;
    }
}
