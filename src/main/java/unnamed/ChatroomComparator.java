package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.Comparator;

/**
 * Orders an account's chats by their last message, newest first; chats without one go last.
 */
public final class ChatroomComparator implements Comparator<ChatroomModel> {
    public final ChatroomManager manager;

    public ChatroomComparator(ChatroomManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(ChatroomModel a, ChatroomModel b) {
        long dateA = a.lastMessage == null ? Long.MIN_VALUE : a.lastMessage.date;
        long dateB = b.lastMessage == null ? Long.MIN_VALUE : b.lastMessage.date;
        return Long.compare(dateB, dateA);
    }
}
