/*
 * Wraps a chatroom model; construction takes one and keeps no fields.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public class ChatroomHolder {
    public ChatroomHolder(ChatroomModel chatroomModel) {
    }
}
