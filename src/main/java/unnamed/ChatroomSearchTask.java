/*
 * Case-insensitive substring search over the manager's chatrooms, optionally limited to groups,
 * that hands its matches to a listener. It passes first the matching ids and then the matching
 * models, both in the same order.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ChatroomSearchTask implements Runnable {
    public final ChatroomManager manager;
    public final String query;
    public final boolean groupsOnly;
    public final ChatroomManager.ChatroomListener listener;

    public ChatroomSearchTask(ChatroomManager manager, String query, boolean groupsOnly, ChatroomManager.ChatroomListener listener) {
        this.manager = manager;
        this.query = query;
        this.groupsOnly = groupsOnly;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Both the query and each name are lowered with Locale.ROOT, so matching does not depend
        // on the device locale; for example, query "Team" matches the name "my team".
        String needle = query.toLowerCase(Locale.ROOT);
        List<ChatroomModel> found = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (ChatroomModel chatroom : manager.chatrooms.values()) {
            if (groupsOnly && !chatroom.isGroup) {
                continue;
            }
            String name = chatroom.getName(BaseFragment.accountId);
            // A chatroom whose name is null is never matched.
            if (name != null && name.toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(chatroom);
                ids.add(chatroom.chatroomId);
            }
        }
        // Ids always come before models, and both lists are passed even when empty.
        listener.onIdsLoaded(ids);
        listener.onChatroomsLoaded(found);
    }
}
