package unnamed;

import android.content.ContentValues;

import com.pelbenix.messenger.model.MessageModel;

/**
 * This class can be used to instantiate cell size updating in database task
 */
public final class CellSizeUpdateTask implements Runnable {
    public final int accountId;

    public final MessageModel message;

    public final int[] cellSize;

    public CellSizeUpdateTask(final int accountId, final MessageModel message, final int[] cellSize) {
        this.accountId = accountId;
        this.message = message;
        this.cellSize = cellSize;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     */
    @Override
    public final void run() {
        final ChatDatabase database = ChatDatabase.getInstance(accountId);
        final long localMessageId = message.id;
        final int width = cellSize[0];
        final int height = cellSize[1];
        final ContentValues values = new ContentValues();
        values.put("cell_width", Integer.valueOf(width));
        values.put("cell_height", Integer.valueOf(height));
        database.db.update("message", values, "_id = ? ", new String[]{String.valueOf(localMessageId)});
    }
}
