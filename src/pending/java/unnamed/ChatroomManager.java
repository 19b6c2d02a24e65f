package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public class ChatroomManager {
    private static final ChatroomManager[] instances = new ChatroomManager[3];
    public final int accountId;
    public ChatroomModel currentChatroom;

    public ChatroomManager(int accountId) {
        this.accountId = accountId;
    }

    public static ChatroomManager getInstance(int accountId) {
        ChatroomManager manager = instances[accountId];
        if (manager == null) {
            synchronized (ChatroomManager.class) {
                manager = instances[accountId];
                if (manager == null) {
                    instances[accountId] = manager = new ChatroomManager(accountId);
                }
            }
        }
        return manager;
    }
}
