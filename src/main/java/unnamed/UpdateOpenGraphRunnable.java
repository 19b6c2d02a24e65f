/*
 * Runnable that serializes the sender object to JSON with Gson and writes it into the open_graph
 * column of the matching message row in the account's chat database.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Updates the open_graph field in database for a specific message
 */
public final class UpdateOpenGraphRunnable implements Runnable {
    public final MessageEventListener owner;
    public final MessageModel message;
    public final MessageSender openGraph;

    @Override
    public final void run() {
        MessageEventListener owner = this.owner;
        MessageModel message = this.message;
        MessageSender openGraph = this.openGraph;
        ChatDatabase helper = ChatDatabase.getInstance(message.currentAccount);
        long chatroomId = message.to;
        long serverId = message.serverId;
        ContentValues values = StringHelpers.contentValuesOf("open_graph", new Gson().toJson(openGraph));
        SQLiteDatabase database = helper.database;
        // The where clause is assembled from pieces in order; for chatroom 5 and server id 9 it
        // reads "chatroom_id = 5 AND server_id = 9  AND state > 0 ", so rows with a state of zero
        // or below are not updated.
        StringBuilder where = StringHelpers.newBuilderLongStrings("chatroom_id = ", chatroomId, " AND ", "server_id");
        StringHelpers.appendStringLongString(where, " = ", serverId, "  AND ");
        database.update("message", values, StringHelpers.appendTwo(where, "state", " > 0 "), null);
    }

    public UpdateOpenGraphRunnable(MessageEventListener bVar, MessageModel messageModel, MessageSender messageSender) {
        this.owner = bVar;
        this.message = messageModel;
        this.openGraph = messageSender;
    }
}
