/*
 * Collects the pinned chatrooms from the manager's map and reports them twice, first their ids and
 * then the models, both in map iteration order.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.List;

public final class LoadChatroomsRunnable implements Runnable {
    public final ChatroomManager manager;
    public final ChatroomManager.ChatroomListener listener;

    public LoadChatroomsRunnable(ChatroomManager manager, ChatroomManager.ChatroomListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<ChatroomModel> pinned = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (ChatroomModel chatroom : manager.chatrooms.values()) {
            // Both lists are filled in the same step, so ids.get(i) is always the id of
            // pinned.get(i).
            if (chatroom.isPinned) {
                pinned.add(chatroom);
                ids.add(chatroom.chatroomId);
            }
        }
        // Both calls run on the thread running this task; with no pinned chatroom, each gets an
        // empty list.
        listener.onIdsLoaded(ids);
        listener.onChatroomsLoaded(pinned);
    }
}
