package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

/** Once a group deleted from the chat list is gone, the list reloads without it. */
public final class GroupCreateCallback implements Runnable {
    public final ConversationAdapter adapter;
    public final ChatroomModel chatroom;

    public GroupCreateCallback(ConversationAdapter adapter, ChatroomModel chatroom) {
        this.adapter = adapter;
        this.chatroom = chatroom;
    }

    @Override
    public void run() {
        SmsApp.postEventIfActive(adapter.accountId, new PayloadHolder(ChatRoomRegistry.getInstance(adapter.accountId).getSelectedId()));
    }
}
