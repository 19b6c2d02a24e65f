/*
 * When run, stores a measured cell size for a message in the account's chat database, writing
 * size[0] and size[1] into the landscape width and height columns of the message row with the
 * matching _id.
 */
package unnamed;

import android.content.ContentValues;

import com.pelbenix.messenger.model.MessageModel;

public final class UpdateCellSizeTask implements Runnable {
    public final int accountId;
    public final MessageModel message;
    public final int[] size;

    public UpdateCellSizeTask(int accountId, MessageModel messageModel, int[] size) {
        this.accountId = accountId;
        this.message = messageModel;
        this.size = size;
    }

    @Override
    public final void run() {
        int accountId = this.accountId;
        MessageModel message = this.message;
        int[] size = this.size;
        ChatDatabase database = ChatDatabase.getInstance(accountId);
        long messageId = message.id;
        ContentValues values = new ContentValues();
        // size must hold at least two entries; index 0 is the width and index 1 is the height.
        values.put("cell_width_landscape", Integer.valueOf(size[0]));
        values.put("cell_height_landscape", Integer.valueOf(size[1]));
        // The message id is bound to the ? placeholder as a selection argument, so only rows with
        // that _id are updated; if no row has it, nothing changes.
        database.db.update("message", values, "_id = ? ", new String[]{String.valueOf(messageId)});
    }
}
