/*
 * Dialog click handler that files the chatroom under the registry's currently selected entry, then
 * posts a CategoriesChangedEvent for that account; which button was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

public final class ConfirmCallback implements DialogInterface.OnClickListener {
    public final ConversationAdapter adapter;
    public final ChatroomModel chatroom;

    public ConfirmCallback(ConversationAdapter adapter, ChatroomModel chatroom) {
        this.adapter = adapter;
        this.chatroom = chatroom;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The registry and the event both use the adapter's account, not BaseFragment.accountId.
        ChatRoomRegistry registry = ChatRoomRegistry.getInstance(adapter.accountId);
        registry.addConversation(registry.getSelectedId(), chatroom.chatroomId);
        SmsApp.postEventIfActive(adapter.accountId, new CategoriesChangedEvent());
    }
}
