package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * The defaults of ChatEventListener, for listeners that take them.
 */
public final class ChatMessageUtils {
    /** A new message of a chat whose members reload: the list gets it through its own load, as GroupLoadCallback leaves it. */
    public static void sendMessage(ChatEventListener listener, ChatroomModel chatroom, MessageModel message, boolean isNew, boolean notify, boolean scroll) {
    }
}
