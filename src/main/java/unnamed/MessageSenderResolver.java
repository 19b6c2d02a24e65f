package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Works out whom a channel post shows as its sender: the channel itself, by its name.
 */
public final class MessageSenderResolver {
    public final int accountId;

    public MessageSenderResolver(int accountId) {
        this.accountId = accountId;
    }

    public SenderInfo resolve(ChatroomModel chatroom, MessageModel message) {
        if (chatroom == null) {
            return message.from;
        }
        return new SenderInfo(message.from.id, chatroom.getName(accountId), message.from.username);
    }
}
