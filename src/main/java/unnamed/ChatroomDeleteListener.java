/*
 * Confirms a chatroom removal from a dialog. A removal request is built for the adapter's account,
 * given an error callback, and sent for the chatroom with a listener. The account's notification
 * is then cancelled.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.DialogInterface;

import com.pelbenix.messenger.model.ChatroomModel;

public final class ChatroomDeleteListener implements DialogInterface.OnClickListener {
	public final ConversationAdapter adapter;
	public final ChatroomModel chatroom;

	public ChatroomDeleteListener(final ConversationAdapter conversationAdapter, final ChatroomModel chatroom) {
		this.adapter = conversationAdapter;
		this.chatroom = chatroom;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		final ConversationAdapter conversationAdapter = this.adapter;
		final ChatroomModel chatroom = this.chatroom;
		try {
			ChatroomRemovalRequest request = new ChatroomRemovalRequest(conversationAdapter.accountId);
			// The error callback is attached before removeChatroom is called on the same request.
			request.load(new ChatroomRequestErrorCallback(conversationAdapter), chatroom.chatroomId);
			// The notification cancelled next uses id accountId + 1367; for example, account 1
			// gives 1368.
			request.removeChatroom(chatroom.chatroomId, 3000L, new ChatroomRequestListener(conversationAdapter, chatroom));
			((NotificationManager) conversationAdapter.context.getSystemService("notification")).cancel(conversationAdapter.accountId + 1367);
		}
		catch (Exception ex) {
			// Any exception from building or sending the request, or from cancelling the
			// notification, shows a toast instead of propagating.
			AppUtils.showToast(2131821232);
		}
	}
}
