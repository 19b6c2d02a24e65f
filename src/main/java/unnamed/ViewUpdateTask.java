/*
 * When run, marks one message as viewed in an account's chat database.
 */
package unnamed;

import android.content.ContentValues;

public class ViewUpdateTask implements Runnable {
    public final long chatroomId;
    public final long serverId;
    public final MessageController holder;

    public ViewUpdateTask(MessageController holder, long chatroomId, long serverId) {
        this.holder = holder;
        this.chatroomId = chatroomId;
        this.serverId = serverId;
    }

    @Override
    public void run() {

        ChatDatabase database = ChatDatabase.forAccount(holder.accountId);
        ContentValues values = new ContentValues();
        values.put("view", 1);
        // Sets the view column to 1 on message rows matching both the server id and the chatroom
        // id. The account comes from the holder, and the update runs on whichever thread calls
        // run.
        database.db.update("message", values, "server_id =  " + serverId + " and " + "chatroom_id" + " =  " + chatroomId, null);
    }
}
