/*
 * Writes a new uri into every message row whose download_id equals the given id, using the chat
 * database of the controller's account, once run is called.
 */
package unnamed;

import android.content.ContentValues;

public final class UpdateDownloadUriRunnable implements Runnable {
    public final MessageController fragment;
    public final long downloadId;
    public final String uri;

    @Override
    public final void run() {
        MessageController messageController = this.fragment;
        long l = this.downloadId;
        String string = this.uri;
        ChatDatabase chatDatabase = ChatDatabase.getInstance(messageController.accountId);
        ContentValues contentValues = StringHelpers.contentValuesOf("uri", string);
        // The id is passed as a bound string argument; if no row matches, nothing changes.
        chatDatabase.database.update("message", contentValues, "download_id = ?", new String[]{String.valueOf(l)});
    }

    public UpdateDownloadUriRunnable(MessageController fragment, long downloadId, String string) {
        this.fragment = fragment;
        this.downloadId = downloadId;
        this.uri = string;
    }
}
