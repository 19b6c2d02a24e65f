/*
 * Event object carrying the chatroom to unpin and nothing else.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public class UnpinChatroomEvent {
    public final ChatroomModel chatroom;

    public UnpinChatroomEvent(ChatroomModel chatroom) {
        this.chatroom = chatroom;
    }
}
