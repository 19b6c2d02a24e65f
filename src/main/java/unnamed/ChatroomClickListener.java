/*
 * Dialog click handler that asks the server about a chatroom through a GroupCreator bound to the
 * adapter's account. It sends the request with an error callback and then registers a timeout
 * watch on the same chatroom id. If either step throws, a toast is shown instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.model.ChatroomModel;

public final class ChatroomClickListener implements DialogInterface.OnClickListener {

    public final ConversationAdapter holder;
    public final ChatroomModel chatroom;

    public ChatroomClickListener(ConversationAdapter holder, ChatroomModel chatroom) {
        this.holder = holder;
        this.chatroom = chatroom;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConversationAdapter holder2 = holder;
        ChatroomModel chatroom2 = chatroom;
        GroupCreator GroupCreator = new GroupCreator(holder2.accountId);
        try {
            GroupCreator.send(new ChatroomRequestErrorCallback(holder2), chatroom2.id);
            // The watch is registered only after send returns normally; it uses the chatroom id
            // and the 3000L timeout, and GroupCreateCallback receives the adapter and chatroom.
            GroupCreator.watchTimeout(chatroom2.id, 3000L, new GroupCreateCallback(holder2, chatroom2));
        } catch (Exception e) {
            e.toString();
            // If send throws, watchTimeout is never reached, so only the toast follows the
            // failure.
            AppUtils.showToast(2131821232);
        }
    }
}
