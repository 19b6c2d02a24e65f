/*
 * Reads every row of the account's pending_command table and passes each row's data and topic to
 * the account's ChatCommandSender.sendRequest, in cursor order.
 */
package unnamed;

import android.database.Cursor;

/**
 * Publishes again the commands saved in pending_command that the server has not answered yet.
 */
public final class PendingCommandRunnable implements Runnable {
    public final PendingCommandStore store;

    public PendingCommandRunnable(PendingCommandStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        ChatCommandSender sender = ChatCommandSender.getInstance(store.accountId);
        try (Cursor cursor = ChatDatabase.getInstance(store.accountId).db.query("pending_command",
                new String[]{"identifier", "data", "topic"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                String data = cursor.getString(1);
                String topic = cursor.getString(2);
                // Rows missing either value are skipped rather than sent.
                if (data != null && topic != null) {
                    sender.sendRequest(data, topic, null, 2);
                }
            }
        } catch (Exception e) {
            // Any failure, in the query or in a send, ends the loop, so later rows are not sent
            // this run; the cursor is still closed by the try-with-resources.
            e.toString();
        }
    }
}
