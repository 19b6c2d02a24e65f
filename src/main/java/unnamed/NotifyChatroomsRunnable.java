/*
 * Replaces a ChatroomAdapter's chatroom list with the one given and tells the adapter its data
 * changed.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

public final class NotifyChatroomsRunnable implements Runnable {
    public final ChatroomAdapter adapter;
    public final List<ChatroomModel> chatrooms;

    public NotifyChatroomsRunnable(ChatroomAdapter adapter, List<ChatroomModel> chatrooms) {
        this.adapter = adapter;
        this.chatrooms = chatrooms;
    }

    @Override
    public void run() {
        // Assigned before notifying so that rebinding reads the new list.
        adapter.chatrooms = chatrooms;
        adapter.notifyDataSetChanged();
    }
}
