package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Stores a chatroom's last message id, and when the flag is set also saves that message itself.
 */
public final class LastMessageSaveTask implements Runnable {
    public final ChatManagerCallback context;
    public final ChatroomModel chatroom;
    public final boolean notify;

    @Override
    public final void run() {
        ChatManagerCallback managerCallback = this.context;
        ChatroomModel item = this.chatroom;
        boolean shouldSave = this.notify;
        // Needs a non-null lastMessage; without one this throws NullPointerException.
        ChatDatabase.getInstance(managerCallback.outer.accountId).updateLastMessage(item.id, item.lastMessage.id);
        if (shouldSave) {
            // The field is named notify, but it only decides whether the message is saved.
            ChatDatabase.getInstance(managerCallback.outer.accountId).saveMessage(item.lastMessage, null);
        }
    }

    public LastMessageSaveTask(ChatManagerCallback managerCallback, ChatroomModel model, boolean shouldSave) {
        this.context = managerCallback;
        this.chatroom = model;
        this.notify = shouldSave;
    }
}
