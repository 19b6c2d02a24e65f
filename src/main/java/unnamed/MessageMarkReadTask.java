/*
 * Marks as state 3 the messages of one chatroom in the account's database that have type 2 and a
 * state of 1 or 2, up to and including the given message's server id.
 */
package unnamed;

import android.content.ContentValues;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageMarkReadTask implements Runnable {
    public MessageMarkReadTask(MessageController owner, long chatId, MessageModel message) {
        this.owner = owner;
        this.chatId = chatId;
        this.message = message;
    }

    public final MessageController owner;
    public final long chatId;
    public final MessageModel message;

    @Override
    public final void run() {
        ContentValues values = new ContentValues();
        // Rows already at state 3 or above, or at 0 or below, fall outside the where clause, so
        // running this again changes nothing.
        values.put("state", 3);
        ChatDatabase.getInstance(owner.accountId).database.update("message", values, "chatroom_id = ? and type = 2 and server_id <= ? and state > 0 and state < 3",
                new String[]{String.valueOf(chatId), String.valueOf(message.serverId)});
    }
}
