package unnamed;

import java.util.Comparator;

public final class ChatroomOrderComparator implements Comparator {
    public final ChatroomManager chatroomManager;

    public ChatroomOrderComparator(ChatroomManager chatroomManager) {
        this.chatroomManager = chatroomManager;
    }

    // Orders chatroom ids by descending sort key; null ids go last
    @Override
    public final int compare(Object lhs, Object rhs) {
        ChatroomManager manager = this.chatroomManager;
        Long leftId = (Long) lhs;
        Long rightId = (Long) rhs;

        int result = 0;
        // Two null ids compare equal.
        if (leftId != null || rightId != null) {
            if (leftId != null && rightId != null) {
                // Each non-null id must map to a known chatroom with a summary.
                long rightOrder = manager.getChatroom(rightId).summary.sortKey;
                long leftOrder = manager.getChatroom(leftId).summary.sortKey;
                result = rightOrder < leftOrder ? -1 : (rightOrder == leftOrder ? 0 : 1);
            } else if (leftId == null) {
                result = 1;  // null lhs sorts after non-null rhs
            } else if (rightId == null) {
                result = -1; // non-null lhs sorts before null rhs
            }
        }
        return result;
    }
}
