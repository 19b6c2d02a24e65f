package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Background task that saves a new timestamp for one chatroom in the account's database.
 */
public final class ChatroomTimeUpdateTask implements Runnable {
	public final ChatroomManager manager;

	public final long timestamp;

	public final ChatroomModel chatroom;

	public ChatroomTimeUpdateTask(ChatroomManager manager, ChatroomModel chatroom, long timestamp) {
		this.manager = manager;
		this.chatroom = chatroom;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		ChatroomManager manager = this.manager;
		ChatroomModel chatroom = this.chatroom;
		long timestamp = this.timestamp;
		// Only the chatroom id is read from the model; the row is keyed by it.
		ChatDatabase.getInstance(manager.accountId).updateChatroomTime(chatroom.chatroomId, timestamp);
	}
}
