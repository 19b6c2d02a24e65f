/*
 * A pin-completion task whose execute posts a ChatroomRequest for its chatroom through
 * SmsApp.postEventIfActive, using the adapter's account id. Cancelling does nothing.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

public class ChatroomTask extends PinCompletionTask {
    public final ChatroomModel chatroom;
    public final ConversationAdapter parent;

    @Override
    public void cancel() {
    }

    public ChatroomTask(ConversationAdapter conversationAdapter, long chatId, ChatroomModel chatroomModel) {
        super(chatId);
        this.parent = conversationAdapter;
        this.chatroom = chatroomModel;
    }

    @Override
    public void execute() {
        SmsApp.postEventIfActive(this.parent.accountId, new ChatroomRequest(this.chatroom));
    }
}
