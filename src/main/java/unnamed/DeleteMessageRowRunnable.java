/*
 * Deletes a message row from the account's chat database by its _id. When downloadId is positive,
 * it also deletes every message row that shares that download_id.
 */
package unnamed;

public final class DeleteMessageRowRunnable implements Runnable
{
    public final MessageController owner;

    public final long messageId;

    public final int downloadId;

    public DeleteMessageRowRunnable(MessageController owner, long messageId, int downloadId) {
        this.owner = owner;
        this.messageId = messageId;
        this.downloadId = downloadId;
    }

    @Override
    public final void run() {
        MessageController controller = owner;
        long messageId = this.messageId;
        int downloadId = this.downloadId;

        ChatDatabase ds = ChatDatabase.getInstance(controller.accountId);
        ds.database.delete("message", StringHelpers.concatLong("_id=", messageId), null);

        // Zero or negative means there is no download, so only the single row is removed.
        if (downloadId > 0) {
            ds.database.delete("message", "download_id=" + downloadId, null);
        }

    }
}
