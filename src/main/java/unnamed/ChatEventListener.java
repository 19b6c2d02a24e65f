/*
 * Callback contract for chat updates: API errors, arriving messages with new, notify and scroll
 * flags, and chatroom changes.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

public interface ChatEventListener {
    void onError(ApiResult error);

    void onNewMessage(ChatroomModel chatRoom, MessageModel message, boolean isNew, boolean notify, boolean scroll);

    void onChatroomChanged(ChatroomModel chatRoom, boolean changed);
}
