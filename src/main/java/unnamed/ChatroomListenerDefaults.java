package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

/**
 * What a ChatroomManager.ChatroomListener does with the results it doesn't handle itself: it
 * ignores them.
 */
public final class ChatroomListenerDefaults {
    private ChatroomListenerDefaults() {
    }

    public static void onIdsLoaded(ChatroomManager.ChatroomListener listener, List<Long> ids) {
    }

    public static void onChatroomsLoaded(ChatroomManager.ChatroomListener listener, List<ChatroomModel> chatrooms) {
    }

    public static void onChatroomsUpdated(ChatroomManager.ChatroomListener listener, List<ChatroomModel> chatrooms) {
    }
}
