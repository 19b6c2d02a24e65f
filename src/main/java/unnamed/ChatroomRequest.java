package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public class ChatroomRequest {
    public final ChatroomModel chatroom;

    public ChatroomRequest(ChatroomModel chatroom) {
        this.chatroom = chatroom;
    }
}
