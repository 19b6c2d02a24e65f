/*
 * Event type built from a MessageModel; the constructor keeps nothing from it.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class ChatroomMessageEvent {
    public ChatroomMessageEvent(MessageModel messageModel) {
    }
}
