package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;

/**
 * Stores the chats picked for a new folder as its conversations, then has the notifier tell the
 * chat list.
 */
public final class FolderChatsSaveTask implements Runnable {
    public final ChatroomNotifier notifier;
    public final ChatMessage folder;

    public FolderChatsSaveTask(ChatroomNotifier notifier, ChatMessage folder) {
        this.notifier = notifier;
        this.folder = folder;
    }

    @Override
    public void run() {
        ArrayList<Long> ids = new ArrayList<>();
        for (Object member : folder.members) {
            ids.add(member instanceof ChatroomModel ? ((ChatroomModel) member).id : (Long) member);
        }
        ChatDatabase.forAccount(notifier.accountId).saveSubCategories(folder.id, ids);
        folder.conversationIds.addAll(ids);
        folder.pending = false;
        notifier.refresh(true);
    }
}
