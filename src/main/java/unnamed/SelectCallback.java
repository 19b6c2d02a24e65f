/*
 * Handles a tap on a category in a choice dialog. The chatroom is added to the category at the
 * tapped position, then a CategoriesChangedEvent is posted for the adapter's account.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;

public final class SelectCallback implements DialogInterface.OnClickListener {
    public final ConversationAdapter adapter;
    public final ArrayList<Long> categoryIds;
    public final ChatroomModel chatroom;

    public SelectCallback(ConversationAdapter adapter, ArrayList<Long> categoryIds, ChatroomModel chatroom) {
        this.adapter = adapter;
        this.categoryIds = categoryIds;
        this.chatroom = chatroom;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes categoryIds, so the dialog rows must be in the same order as that list.
        ChatRoomRegistry.getInstance(adapter.accountId).addConversation(categoryIds.get(which), chatroom.chatroomId);
        SmsApp.postEventIfActive(adapter.accountId, new CategoriesChangedEvent());
    }
}
